/*
 * Click listener that keeps a PopupAdView, giving its native onClick that popup's fields and
 * helpers on every tap.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class PopupClickListener implements View.OnClickListener {
    public final PopupAdView popupAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(738);
    }

    public PopupClickListener(PopupAdView view) {
        this.popupAdView = view;
    }

    @Override
    public native void onClick(View view);
}
