package com.adsdk;

import app.dialog.NativeBridge;

import android.support.util.i6vv;

public class AdManager$BoolCallback implements NativeBridge.ResponseListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(18);
    }

    public AdManager$BoolCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(boolean flag);
}
