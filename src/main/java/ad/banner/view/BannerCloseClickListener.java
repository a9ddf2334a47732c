/*
 * Click handler that keeps the BannerAdView it serves in a final field; the click response itself
 * is native.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class BannerCloseClickListener implements View.OnClickListener {
	public final BannerAdView adView;

	static {
		i6vv.classes2Init0(1007);
	}

	public BannerCloseClickListener(BannerAdView adView) {
		this.adView = adView;
	}

	@Override
	public native void onClick(View v);
}
