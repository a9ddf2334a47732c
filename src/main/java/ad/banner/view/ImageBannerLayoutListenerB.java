/*
 * Global layout listener with the same fields and constructor as ImageBannerLayoutListener: an
 * ImageBannerView, four fixed edge values, two scales and two offsets. It differs only in its
 * classes2Init0 number and its native onGlobalLayout.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.ViewTreeObserver;

public class ImageBannerLayoutListenerB implements ViewTreeObserver.OnGlobalLayoutListener {
	public final ImageBannerView imageBannerView;
	public final int left, top, right, bottom;
	public final float scaleX, scaleY;
	public final int offsetX, offsetY;
	public int prevWidth, prevHeight;
	public int lastWidth, lastHeight;

	static {
		i6vv.classes2Init0(572);
	}

	@Override
	public native void onGlobalLayout();

	public ImageBannerLayoutListenerB(ImageBannerView imageBannerView, int left, int top, int right, int bottom,
									  float scaleX, float scaleY, int offsetX, int offsetY) {
		this.imageBannerView = imageBannerView;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Java already zeroes int fields, so these two fields start at 0, and lastWidth and
		// lastHeight start at 0 without any assignment.
		this.prevWidth = 0;
		this.prevHeight = 0;
	}
}
