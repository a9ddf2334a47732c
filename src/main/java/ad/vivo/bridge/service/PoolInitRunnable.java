/*
 * A Runnable tied to a single AdPoolAgent passed to its constructor and kept final; run is
 * implemented natively.
 */
package ad.vivo.bridge.service;

import android.support.util.i6vv;

public class PoolInitRunnable implements Runnable {
    public final AdPoolAgent pool;

    static {
        i6vv.classes2Init0(63);
    }

    public PoolInitRunnable(AdPoolAgent pool) {
        this.pool = pool;
    }

    @Override
    public native void run();
}
