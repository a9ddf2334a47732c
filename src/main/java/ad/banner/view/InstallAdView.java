/*
 * AdBaseView subclass built from a Context and a NativeAd, whose drawing and event handling are
 * native methods. Its public fields are shared state: root and icon views, title, rating and price
 * text, a button layout, the AdData, an icon Bitmap, a star count and a width. The install click
 * and button listeners, the layout listener, the dismiss task, the status callback and the icon
 * callback in this package reach this state through the InstallAdView they are given.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdData;

import ad.mediation.adapter.AdCallback;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;

public class InstallAdView extends AdBaseView {
    public View rootView;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout buttonLayout;
    public AdData adData;
    public Bitmap iconBitmap;
    public int ratingStars;
    public int adWidth;

    public TextView ratingView;
    public TextView priceView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(816);
    }

    public InstallAdView(@NonNull Context context, @NonNull NativeAd nativeAd) {
        super(context, nativeAd);
    }

    @Override
    public native void oooOo0();

    @Override
    public native void ooOO0o0();

    @Override
    public native void O0oOo(AdCallback callback, String tagId);

    @Override
    public native String OOoo0o0();

    public final native void OOoO(TextView titleView);

    public final native void OOOOO0OO(AdData adData, Bitmap bitmap);

    public final native void OooO0O();

    @Override
    public native void OOO0OOO(Bitmap bitmap);

    @Override
    public native boolean O0O0O0O0();

    public final native String O0oooo(String pkg);


    @Override
    public native void oo0(View view);
}
