/*
 * Runnable that keeps an InstallAdView, so that whenever it is run, its native body has that view
 * to act on.
 */
package ad.banner.view;

import android.support.util.i6vv;

public class InstallDismissTask implements Runnable {
    public final InstallAdView installAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(387);
    }

    public InstallDismissTask(InstallAdView adView) {
        this.installAdView = adView;
    }

    @Override
    public native void run();
}
