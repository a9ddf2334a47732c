/*
 * AdBaseView subclass for a popup ad built from a Context and a NativeAd. Its layout, image
 * binding and timing run in native methods that work on its public fields. Those fields hold text
 * and image views, a footer layout, the AdData, sizes, an icon Bitmap, retry, delay and close
 * timing values, an index and a container. Three Java click handlers each forward the tapped View
 * to nativeAd.onViewClick with a different PageAction: INTRODUCE, PERMISSION or PRIVACY. Handling
 * that action is left to the NativeAd.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdData;

import ad.mediation.adapter.AdCallback;
import ad.sdk.core.nativead.DownloadManager.AppInfo.PageAction;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;

public class PopupAdView extends AdBaseView {
    public TextView brandView;
    public TextView titleView;
    public TextView descView;
    public TextView ctaView;
    public TextView ratingView;
    public ImageView iconView;
    public ImageView mediaView;
    public TextView priceView;
    public TextView downloadView;
    public TextView installView;
    public TextView closeView;
    public LinearLayout footerLayout;
    public AdData adData;
    public int layoutWidth;
    public int layoutHeight;
    public int mediaWidth;
    public Bitmap iconBitmap;
    public int maxRetries;
    public int delayMillis;
    public int adIndex;
    public ViewGroup containerView;
    public int autoCloseMillis;
    public int closeDelay;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(322);
    }

    public PopupAdView(@NonNull Context context, @NonNull NativeAd nativeAd) {
        super(context, nativeAd);
    }

    /**
     * nativeAd is inherited from AdBaseView, and the clicked View is passed through unchanged
     * alongside the PageAction.
     */
    private void openIntroduce(View view) {
        nativeAd.onViewClick(PageAction.INTRODUCE, view);
    }

    private void openPermission(View view) {
        nativeAd.onViewClick(PageAction.PERMISSION, view);
    }

    private void openPrivacy(View view) {
        nativeAd.onViewClick(PageAction.PRIVACY, view);
    }

    /**
     * These public entry points wrap the private openers one to one. Each can be wired as a click
     * target while the choice of PageAction stays in the private methods.
     */
    public void onIntroduceClick(View view) {
        openIntroduce(view);
    }

    public void onPermissionClick(View view) {
        openPermission(view);
    }

    public void onPrivacyClick(View view) {
        openPrivacy(view);
    }

    public final native void O0oooo();

    @Override
    public native void oooOo0();

    @Override
    public native void O0oOo(AdCallback callback, String tagId);

    @Override
    public native String OOoo0o0();


    public final native void O0Oo0O0(AdData adData, Bitmap bitmap);

    public final native void o0o0Oo();

    public final native void ooooo0O();

    @Override
    public native void OOO0OOO(Bitmap bitmap);

    @Override
    public native boolean O0O0O0O0();

    @Override
    public native void ooOO0o0();


    @Override
    public native void oo0(View view);
}
