package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class InstallButtonListener implements View.OnClickListener {

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(660);
    }

    /**
     * The argument is not kept, so the listener holds no reference.
     */
    public InstallButtonListener(InstallAdView adView) {
    }

    @Override
    public native void onClick(View view);
}
