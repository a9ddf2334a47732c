/*
 * Image-loader listener that holds only a PopupAdView, unlike BitmapLoadCallback, which also
 * carries an AdData and an ImageView. Its two native callbacks receive a key with either a Bitmap
 * or a message string.
 */
package ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.i6vv;

import app.image.load.ImageLoader.ImageLoadListener;

public class IconLoadCallback implements ImageLoadListener {

    public final PopupAdView popupAdView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(708);
    }

    public IconLoadCallback(PopupAdView popupAdView) {
        this.popupAdView = popupAdView;
    }

    @Override
    public native void oO0OOO0(String key, Bitmap bitmap);

    @Override
    public native void oooOo0(String key, String message);
}
