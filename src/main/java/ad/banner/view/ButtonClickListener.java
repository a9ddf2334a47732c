package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(511);
    }

    /**
     * The argument is not kept, so the listener holds no view reference.
     */
    public ButtonClickListener(PopupAdView adView) {
    }

    @Override
    public native void onClick(View view);
}
