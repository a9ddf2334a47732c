/*
 * Final click listener that holds a DetailOnboardingView as its host, so its final native onClick
 * has that view to act on for each tap.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class HostClickListener implements View.OnClickListener {
    public final DetailOnboardingView host;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(553);
    }

    public HostClickListener(DetailOnboardingView view) {
        this.host = view;
    }

    @Override
    public final native void onClick(View view);
}
