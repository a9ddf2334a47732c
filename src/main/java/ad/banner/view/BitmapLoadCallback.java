/*
 * Image-loader listener that holds a PopupAdView, an AdData and an ImageView together, so that its
 * two native callbacks can act on them. One callback receives a key and a Bitmap, and the other
 * receives a key and a message string.
 */
package ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.widget.ImageView;

import com.adsdk.AdData;

import app.image.load.ImageLoader.ImageLoadListener;

public class BitmapLoadCallback implements ImageLoadListener {
    public final PopupAdView popupAdView;
    public final AdData adData;
    public final ImageView imageView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(586);
    }

    public BitmapLoadCallback(PopupAdView popupAdView, AdData ad, ImageView imageView) {
        this.popupAdView = popupAdView;
        this.adData = ad;
        this.imageView = imageView;
    }

    @Override
    public native void oO0OOO0(String key, Bitmap bitmap);

    @Override
    public native void oooOo0(String key, String message);
}
