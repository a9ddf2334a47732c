/*
 * An image banner view on AdBaseView. Its root, container, five image views, click URL and native
 * ad view are public fields used by the package's listeners. Every method except the constructor
 * is native, including two that return an Integer pair for an image string and one that takes an
 * alpha value.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;

import com.adview.NativeAdView;

public class ImageBannerView extends AdBaseView {
	public RelativeLayout root;
	public ViewGroup container;
	public ImageView iconImage, logoImage, closeImage;
	public ImageView backgroundImage, foregroundImage;
	public String clickUrl;
	public NativeAdView nativeAdView;

	static {
		i6vv.classes2Init0(819);
	}

	/**
	 * Only forwards to AdBaseView, so every field here starts as null until it is assigned.
	 */
	public ImageBannerView(@NonNull Context context, NativeAd ad) {
		super(context, ad);
	}

	public native Pair<Integer, Integer> ooO0O0O0(String image);

	public native Pair<Integer, Integer> ooOo0OO(String image);

	@Override
	public native boolean O0O0O0O0();

	@Override
	public native boolean O0OOO0o();

	@Override
	public native void oooOo0();

	@Override
	public native void oo0(View parentView);

	@Override
	public native void ooOO0o0();

	@Override
	public native void onClick();

	@Override
	public native String OOoo0o0();

	public final native void OOOOO0OO();

	public final native void OooO0O(float alpha);

	@Override
	public native void OOO0OOO(Bitmap image);
}
