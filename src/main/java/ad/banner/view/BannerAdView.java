/*
 * A banner ad view on AdBaseView. It keeps its container, title, root layout, bottom bar, native
 * ad view and image in public fields, which the package's listeners reach through their adView
 * reference. All of its behaviour, including registration with an AdCallback and a tag, is native.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.mediation.adapter.AdCallback;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;
import app.crypto.ByteDecoderAlt;

import com.adview.NativeAdView;

public class BannerAdView extends AdBaseView {
	public ViewGroup container;
	public TextView titleView;
	public RelativeLayout root;
	public LinearLayout bottomBar;
	public NativeAdView nativeAd;
	public Bitmap image;
	/**
	 * Static, so one value is shared by all BannerAdView instances, and a change made through any
	 * of them affects all; it starts at 100.
	 */
	public static int defaultDuration = 100;

	static {
		i6vv.classes2Init0(458);
		ByteDecoderAlt.decode(new byte[]{}, 46);
	}

	/**
	 * Does no work beyond the AdBaseView constructor, so every instance field here starts as null.
	 */
	public BannerAdView(@NonNull Context context, NativeAd nativeAd) {
		super(context, nativeAd);
	}

	@Override
	public native void O0oOo(AdCallback adCallback, String adTag);

	@Override
	public native void ooO0O0o0(TextView titleView);

	@Override
	public native void oo0(View parentView);

	@Override
	public native void oooOo0();

	@Override
	public native boolean O0O0O0O0();

	@Override
	public native void ooOO0o0();

	@Override
	public native String OOoo0o0();

	@Override
	public native void OOO0OOO(Bitmap image);

	public final native void ooO0O0O0(FrameLayout layout, Bitmap image);

}
