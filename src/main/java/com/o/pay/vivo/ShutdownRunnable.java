/*
 * Runnable built for a VivoPayChannel it does not store; run is native.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class ShutdownRunnable implements Runnable {
    static {
        i6vv.classes2Init0(760);
    }

    public ShutdownRunnable(VivoPayChannel channel) {}

    @Override
    public native void run();
}
