package com.adsdk;

import app.callbacks.Unit;

import android.support.util.i6vv;

public class AdManager$OrderDataCallback implements Unit {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(976);
    }

    public AdManager$OrderDataCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void getLostOrderDataCallback(String hex);

    public native void getOrderDataCallback(String hex);

    public native void getProdouctDataCallback(String hex);

    public native void updateOrderStateCallback(String hex);
}
