/*
 * Pairs a ProgressHelper with a message string in final fields, so the native run can act on both
 * later, from whichever thread runs it.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class DialogRunnable implements Runnable {
    public final VivoPayChannel.ProgressHelper helper;
    public final String message;

    static {
        i6vv.classes2Init0(913);
    }

    public DialogRunnable(VivoPayChannel.ProgressHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public native void run();
}
