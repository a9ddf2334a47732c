/*
 * Runnable bound to one VivoPayChannel, kept in a final field for its native run method.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class PollRunnable implements Runnable {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(507);
    }

    public PollRunnable(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void run();
}
