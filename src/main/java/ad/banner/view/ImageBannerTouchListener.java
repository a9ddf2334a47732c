/*
 * Native touch handler for an image banner; its constructor takes the ImageBannerView but keeps no
 * reference to it.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.MotionEvent;
import android.view.View;

public class ImageBannerTouchListener implements View.OnTouchListener {

	static {
		i6vv.classes2Init0(153);
	}

	@Override
	public native boolean onTouch(View v, MotionEvent event);

	public ImageBannerTouchListener(ImageBannerView imageBannerView) {
	}
}
