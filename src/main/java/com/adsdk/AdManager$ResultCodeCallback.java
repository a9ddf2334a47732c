package com.adsdk;

import app.callbacks.Base;

import android.support.util.i6vv;

public class AdManager$ResultCodeCallback implements Base {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(22);
    }

    public AdManager$ResultCodeCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void onResult(String name, int code);
}
