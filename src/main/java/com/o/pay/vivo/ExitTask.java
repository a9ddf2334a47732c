/*
 * Runnable built from a HideRunnable, which its constructor does not store.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class ExitTask implements Runnable {
    static {
        i6vv.classes2Init0(614);
    }

    public ExitTask(HideRunnable hideRunnable) {}

    @Override
    public native void run();
}
