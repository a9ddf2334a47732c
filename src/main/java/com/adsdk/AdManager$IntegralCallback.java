package com.adsdk;

import app.sdk.service.game.box.callbacks.IntegralListener;

import android.support.util.i6vv;

public class AdManager$IntegralCallback implements IntegralListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(535);
    }

    public AdManager$IntegralCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void getIntegralData();

    public native void queryResult(String name);

    public native void reportResult(String name);
}
