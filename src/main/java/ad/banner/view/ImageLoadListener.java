/*
 * Image load callback that holds the BannerAdView, the FrameLayout and the ImageView for one
 * request. This lets its native success handler, given the url and Bitmap, and its failure
 * handler, given the url and error text, reach all three.
 */
package ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.load.ImageLoader;

public class ImageLoadListener implements ImageLoader.ImageLoadListener {
	public final BannerAdView adView;
	public final FrameLayout layout;
	public final ImageView imageView;

	static {
		i6vv.classes2Init0(284);
	}

	public ImageLoadListener(BannerAdView adView, FrameLayout layout, ImageView imageView) {
		this.adView = adView;
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public native void oO0OOO0(String url, Bitmap image);
	@Override
	public native void oooOo0(String url, String error);
}
