/*
 * Global layout listener tied to an InstallAdView. Android may call onGlobalLayout many times as
 * the view tree's layout or visibility changes, and each call works with this same view.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.ViewTreeObserver;

public class InstallLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InstallAdView installAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(39);
    }

    public InstallLayoutListener(InstallAdView view) {
        this.installAdView = view;
    }

    @Override
    public native void onGlobalLayout();
}
