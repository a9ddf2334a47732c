/*
 * Global layout listener for a PopupAdView. It is configured once with minimum and maximum sizes,
 * width and height ratios, and x and y offsets. It also keeps counters from one layout pass to the
 * next.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PopupAdView popupAdView;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;
    public final int maxHeight;
    public final float widthRatio;
    public final float heightRatio;
    public final int offsetX;
    public final int offsetY;
    /**
     * The previous size and the stable and retry counts are the only mutable fields. They are what
     * persists across repeated onGlobalLayout calls on one instance, and all four start at zero.
     */
    public int prevWidth;
    public int prevHeight;
    public int stableCount;
    public int retryCount;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(858);
    }

    public PopupLayoutListener(PopupAdView view, int minWidth, int minHeight, int maxWidth, int maxHeight, float widthRatio, float heightRatio, int offsetX, int offsetY) {
        this.popupAdView = view;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.stableCount = 0;
        this.retryCount = 0;
    }

    @Override
    public native void onGlobalLayout();
}
