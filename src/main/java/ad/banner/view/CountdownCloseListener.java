/*
 * Click listener whose constructor takes a CountdownAdView but stores no reference to it, so the
 * native onClick has no Java field pointing back to that view.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class CountdownCloseListener implements View.OnClickListener {

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(334);
    }

    public CountdownCloseListener(CountdownAdView adView) {
    }

    @Override
    public native void onClick(View view);
}
