/*
 * Native click handler whose constructor accepts an ImageBannerView but keeps no reference to it.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class ImageBannerEmptyClickListener implements View.OnClickListener {

	static {
		i6vv.classes2Init0(554);
	}

	@Override
	public native void onClick(View v);

	public ImageBannerEmptyClickListener(ImageBannerView imageBannerView) {
	}
}
