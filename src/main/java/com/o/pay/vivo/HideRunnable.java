/*
 * Runnable constructed with a VivoPayChannel that it does not keep; run is native.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class HideRunnable implements Runnable {
    static {
        i6vv.classes2Init0(590);
    }

    public HideRunnable(VivoPayChannel channel) {}

    @Override
    public native void run();
}
