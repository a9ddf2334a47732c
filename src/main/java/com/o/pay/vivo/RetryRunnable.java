/*
 * Runnable holding a VivoPayChannel in a final field; its run body is native.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class RetryRunnable implements Runnable {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(175);
    }

    public RetryRunnable(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void run();
}
