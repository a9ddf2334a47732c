package com.adsdk;

import app.dialog.SdkCallbacks;

import android.support.util.i6vv;

public class AdManager$ReloadTask$ActionResultListener implements SdkCallbacks.SdkResultCallback {
    public final AdManager$ReloadTask this$1;

    static {
        i6vv.classes2Init0(662);
    }

    public AdManager$ReloadTask$ActionResultListener(AdManager$ReloadTask task) {
        this$1 = task;
    }

    @Override
    public native void onFail(boolean connected, String body);

    @Override
    public native void onSuccess(boolean connected, String body);
}
