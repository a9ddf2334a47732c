/*
 * Native click handler whose constructor takes a BannerAdView but keeps no reference to it.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class BannerEmptyClickListener implements View.OnClickListener {

	static {
		i6vv.classes2Init0(693);
	}

	@Override
	public native void onClick(View v);

	public BannerEmptyClickListener(BannerAdView adView) {
	}
}
