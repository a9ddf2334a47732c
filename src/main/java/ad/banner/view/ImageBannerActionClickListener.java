/*
 * Click handler for the action element of an image banner; it holds its ImageBannerView in a final
 * field and handles clicks natively.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class ImageBannerActionClickListener implements View.OnClickListener {
	public final ImageBannerView imageBannerView;

	static {
		i6vv.classes2Init0(683);
	}

	public ImageBannerActionClickListener(ImageBannerView imageBannerView) {
		this.imageBannerView = imageBannerView;
	}

	@Override
	public native void onClick(View view);
}
