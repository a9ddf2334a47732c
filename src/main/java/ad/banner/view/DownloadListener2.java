/*
 * DownloadObserver that pairs a BannerAdView with a title TextView. This lets the native callbacks
 * for progress, finish, install and failure reach both. It keeps no download state of its own.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.widget.TextView;

import ad.sdk.core.nativead.DownloadManager.DownloadObserver;

public class DownloadListener2 implements DownloadObserver {
	public final BannerAdView adView;
	public final TextView titleView;

	static {
		i6vv.classes2Init0(797);
	}

	public DownloadListener2(BannerAdView adView, TextView titleView) {
		this.adView = adView;
		this.titleView = titleView;
	}

	@Override
	public native void downloadActive(int progress);
	@Override
	public native void appInstalled();
	@Override
	public native void downloadFinished();
	@Override
	public native void downloadFailed(int code, String message);
}
