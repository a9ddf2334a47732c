/*
 * Wraps a BannerAdListener as a Runnable so it can be handed to anything that accepts one; run is
 * native.
 */
package ad.vivo.bridge.agent;

import android.support.util.i6vv;

public class BannerListenerRunnable implements Runnable{
    public final BannerAdListener listener;

    static {
        i6vv.classes2Init0(254);
    }

    public BannerListenerRunnable(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
