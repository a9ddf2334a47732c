/*
 * Image-loader listener that binds an InstallAdView to the AdData and ImageView it concerns. The
 * three final references are set once in the constructor. Each load result that reaches the native
 * callbacks (a key plus either a Bitmap or a message string) therefore applies to that exact view
 * and ad.
 */
package ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.widget.ImageView;

import com.adsdk.AdData;

import app.image.load.ImageLoader.ImageLoadListener;

public class IconLoadCallback2 implements ImageLoadListener {

    public final InstallAdView installAdView;
    public final AdData adData;
    public final ImageView imageView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(896);
    }

    public IconLoadCallback2(InstallAdView installAdView, AdData adData, ImageView imageView) {
        this.installAdView = installAdView;
        this.adData = adData;
        this.imageView = imageView;
    }

    @Override
    public native void oO0OOO0(String key, Bitmap bitmap);

    @Override
    public native void oooOo0(String key, String message);
}
