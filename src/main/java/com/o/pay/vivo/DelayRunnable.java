/*
 * Runnable built for a VivoPayChannel that the constructor does not store; run has a native body.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class DelayRunnable implements Runnable {
    static {
        i6vv.classes2Init0(767);
    }

    public DelayRunnable(VivoPayChannel channel) {}

    @Override
    public native void run();
}
