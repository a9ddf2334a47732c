package com.adsdk;

import app.callbacks.Wrapper;

import android.support.util.i6vv;

public class AdManager$OrderStateCallback implements Wrapper {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(827);
    }

    public AdManager$OrderStateCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void getLostOrderDataCallback(String name);

    public native void getOrderDataCallback(String name);

    public native void getProdouctDataCallback(String name);

    public native void updateOrderStateCallback(String name);
}
