/*
 * A Runnable bound at construction to one AdPoolAgent, which it holds in a final field; its run
 * method is native.
 */
package ad.vivo.bridge.service;

import android.support.util.i6vv;

public class PoolCleanRunnable implements Runnable {
    public final AdPoolAgent pool;

    static {
        i6vv.classes2Init0(260);
    }

    public PoolCleanRunnable(AdPoolAgent pool) {
        this.pool = pool;
    }

    @Override
    public native void run();
}
