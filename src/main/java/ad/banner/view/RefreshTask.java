package ad.banner.view;

import android.support.util.i6vv;

/**
 * Holds its PopupAdView strongly for as long as the task is queued.
 */
public class RefreshTask implements Runnable {
    public final PopupAdView popupAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(346);
    }

    public RefreshTask(PopupAdView view) {
        this.popupAdView = view;
    }

    @Override
    public native void run();
}
