/*
 * AdBaseView subclass built from a Context and a NativeAd, with all of its behaviour in native
 * methods. It keeps a root ViewGroup, a LinearLayout, a countdown TextView, the AdData and a
 * CountDownTimer as public fields. The click listeners, image callback and timer task in this
 * package are given a CountdownAdView and can reach that state through it.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.i6vv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.AdData;
import com.app.view.anim.AnimatedLayout;

import ad.mediation.adapter.AdCallback;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;

public class CountdownAdView extends AdBaseView {
    public LinearLayout layoutView;
    public ViewGroup rootView;
    public TextView countdownText;
    public AdData adData;
    /**
     * A CountdownTimerTask is a CountDownTimer, so it fits this field, and an Android
     * CountDownTimer does nothing until start() is called on it.
     */
    public CountDownTimer countdownTimer;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(701);
    }

    public CountdownAdView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
    }

    @Override
    public native void oooOo0();

    @Override
    public native void O0oOo(AdCallback callback, String tagId);

    @Override
    public native String OOoo0o0();

    public final native void oo0ooO0(AnimatedLayout layout);

    @Override
    public native void OOO0OOO(Bitmap bitmap);

    @Override
    public native boolean O0O0O0O0();

    @Override
    public native void ooOO0o0();

    @Override
    public native void oo0(View view);

    public final native void oooOoo(AdData adData, Bitmap bitmap);

    public final native void OOOo0o();

}
