/*
 * Image-loader listener tied to one CountdownAdView and one ImageView, both fixed at construction.
 * Its two native callbacks each take a key with either a Bitmap or a message string, and they work
 * from those final fields.
 */
package ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.widget.ImageView;

import app.image.load.ImageLoader.ImageLoadListener;

public class CountdownImageCallback implements ImageLoadListener {

    public final CountdownAdView adView;
    public final ImageView imageView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(170);
    }

    public CountdownImageCallback(CountdownAdView adView, ImageView imageView) {
        this.adView = adView;
        this.imageView = imageView;
    }

    @Override
    public native void oO0OOO0(String key, Bitmap bitmap);

    @Override
    public native void oooOo0(String key, String message);
}
