/*
 * Adapts AdPoolAgent's PoolFinishCallback to a FinishListener; onFinish is native.
 */
package ad.vivo.bridge.service;

import app.callbacks.FinishListener;

import android.support.util.i6vv;

public class ServiceFinishCallback implements AdPoolAgent.PoolFinishCallback {
    /**
     * Final and set once by the constructor; the AdServiceImpl argument is not kept.
     */
    public final FinishListener listener;

    static {
        i6vv.classes2Init0(1006);
    }

    public ServiceFinishCallback(AdServiceImpl service, FinishListener listener) {
        this.listener = listener;
    }

    @Override
    public native void onFinish();
}
