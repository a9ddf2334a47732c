package com.adsdk;

import app.callbacks.Stub;

import android.support.util.i6vv;

public class AdManager$DownloadCallback implements Stub {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(193);
    }

    public AdManager$DownloadCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void downComplete();

    public native void getWinConfigCallback(String json);
}
