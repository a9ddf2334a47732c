/*
 * Click listener holding the InstallAdView it was built with, so its native onClick can reach that
 * view's public fields on each tap.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class InstallClickListener implements View.OnClickListener {
    public final InstallAdView installAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(377);
    }

    public InstallClickListener(InstallAdView view) {
        this.installAdView = view;
    }

    @Override
    public native void onClick(View view);
}
