package com.adsdk;

import app.callbacks.Stub;

import android.support.util.i6vv;

public class AdManager$WinConfigCallback implements Stub {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(96);
    }

    public AdManager$WinConfigCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void downComplete();

    public native void getWinConfigCallback(String json);
}
