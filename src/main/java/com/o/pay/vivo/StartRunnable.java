/*
 * Runnable that keeps the VivoPayChannel it was created with, so its native run can use that
 * channel.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class StartRunnable implements Runnable {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(375);
    }

    public StartRunnable(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void run();
}
