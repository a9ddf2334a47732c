package com.adsdk;

import app.dialog.NativeConfig;

import android.support.util.i6vv;

public class AdManager$BoolResponseCallback implements NativeConfig.BoolResponse {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(416);
    }

    public AdManager$BoolResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void onResponse(boolean flag);
}
