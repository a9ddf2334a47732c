/*
 * StatusListener bound to one VivoPayChannel. Its three native callbacks take no arguments, three
 * strings that include an amount and an order id, or a single int result.
 */
package com.o.pay.vivo;

import app.callbacks.listeners.StatusListener;

import android.support.util.i6vv;

public class ResultListener implements StatusListener {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(740);
    }

    public ResultListener(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void O0O();

    @Override
    public native void oO0OOO0(String t, String amount, String orderId);

    @Override
    public native void oooOo0(int result);
}
