package com.adsdk;

import app.callbacks.Mark;

import android.support.util.i6vv;

public class AdManager$UploadCallback implements Mark {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(657);
    }

    public AdManager$UploadCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void uploadResult(String name, boolean success);
}
