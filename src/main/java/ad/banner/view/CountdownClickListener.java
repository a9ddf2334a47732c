/*
 * Click listener that keeps the CountdownAdView passed to its constructor, so its native onClick
 * can act on that view each time a View it is set on is tapped.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class CountdownClickListener implements View.OnClickListener {
    public final CountdownAdView adView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(307);
    }

    public CountdownClickListener(CountdownAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void onClick(View view);
}
