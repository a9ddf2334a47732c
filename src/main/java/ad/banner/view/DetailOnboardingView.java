/*
 * A native-ad page view that keeps an AdSlot page model, a bitmap, a page index, a column count
 * and many text and image views for the badge, title, subtitle, description, next and skip
 * controls, footer, hint and link. Nested listeners tie image-load results and next taps back to
 * the view they were built with. Taps on the privacy, introduce and permission links go through
 * public tap methods to private ones, which report them to the NativeAd's onViewClick with a
 * matching ClickTracking.InfoLink.Type. Loading, rendering, event handling and layout are native
 * methods.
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

import com.adsdk.AdSlot;

import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;
import ad.sdk.core.nativead.ClickTracking;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;
import app.image.load.ImageLoader.ImageLoadListener;
import app.crypto.StringDecryptor;

public class DetailOnboardingView extends AdBaseView {

    static {
        i6vv.classes2Init0(343);
    }

    /**
     * These fields are public, so any class holding the view, such as DetailClickDelegate or the
     * nested listeners, can read or replace them directly; the int fields start at zero because
     * the constructor only calls super.
     */
    public AdSlot pageModel;
    public Bitmap bitmap;
    public int pageIndex;
    public LinearLayout buttonLayout;
    public TextView badgeView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;
    public TextView nextView;
    public TextView skipView;
    public ImageView iconView;
    public ViewGroup containerView;
    public TextView footerView;
    public TextView hintView;
    public TextView linkView;
    public int columnCount;

    public DetailOnboardingView(Context context, NativeAd ad) {
        super(context, ad);
        // the decrypted value is not used
        StringDecryptor.decrypt(new byte[]{85, 84, 104, 65, 68, 109, 56, 98, 99, 103, 82, 104, 73, 48,
                73, 115, 81, 105, 100, 86, 65, 50, 111, 80, 101, 65, 61, 61, 10}, 28);
    }

    /**
     * Its final fields bind each listener to the view, slot and ImageView it was created with, so
     * a load result can be matched to the right target.
     */
    public static class DetailImageLoadListener implements ImageLoadListener {
        static {
            i6vv.classes2Init0(828);
        }

        public final DetailOnboardingView detailView;
        public final AdSlot model;
        public final ImageView imageView;

        public DetailImageLoadListener(DetailOnboardingView detailView, AdSlot model, ImageView imageView) {
            this.detailView = detailView;
            this.model = model;
            this.imageView = imageView;
        }

        @Override
        public native void onImageLoaded(String url, Bitmap bitmap);

        @Override
        public native void onImageError(String url, String error);
    }

    /**
     * Keeps the view in a final field so that its native onClick can act on the page that created
     * it.
     */
    public static class NextIndicatorClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(33);
        }

        public final DetailOnboardingView detailView;

        public NextIndicatorClickListener(DetailOnboardingView detailView) {
            this.detailView = detailView;
        }

        @Override
        public native void onClick(View view);
    }

    public static class SkipIndicatorClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(974);
        }

        public SkipIndicatorClickListener(DetailOnboardingView detailView) {
        }

        @Override
        public native void onClick(View view);
    }

    public static Bitmap getBitmap(DetailOnboardingView detailView) {
        return detailView.bitmap;
    }

    /**
     * Returns the bitmap it stored, so a caller can assign and use it in one expression; null
     * clears the field.
     */
    public static Bitmap setBitmap(DetailOnboardingView detailView, Bitmap bitmap) {
        detailView.bitmap = bitmap;
        return bitmap;
    }

    public static AdModel getAdModel(DetailOnboardingView detailView) {
        return detailView.adModel;
    }

    /**
     * Gives the same result as getAdModel; both return the inherited adModel field.
     */
    public static AdModel readAdModel(DetailOnboardingView detailView) {
        return detailView.adModel;
    }

    /**
     * Passes the tapped view on, so NativeAd.onViewClick receives both the view and the PRIVACY
     * link type.
     */
    private void onPrivacyClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.PRIVACY, view);
    }

    /**
     * Works like onPrivacyClick but reports the INTRODUCE link type.
     */
    private void onIntroduceClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.INTRODUCE, view);
    }

    /**
     * Works like onPrivacyClick but reports the PERMISSION link type.
     */
    private void onPermissionClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.PERMISSION, view);
    }

    /**
     * This public entry only delegates to the private method, so changing which type is reported
     * for a privacy tap means editing onPrivacyClick.
     */
    public void onPrivacyTap(View view) {
        onPrivacyClick(view);
    }

    public void onIntroduceTap(View view) {
        onIntroduceClick(view);
    }

    public void onPermissionTap(View view) {
        onPermissionClick(view);
    }

    @Override
    public native boolean isReady();

    @Override
    public native void load();

    @Override
    public native void render();

    @Override
    public native void handleEvent(AdCallback callback);

    @Override
    public native void onEvent(AdCallback callback, String eventType);

    @Override
    public native void attachView(View view);

    @Override
    public native void showImage(Bitmap bitmap);

    public native void setButtonLayout(LinearLayout layout);

    public final native void setupViews();

    public final native void refresh();

    public final native void bindContent();

    public final native void applyBitmap(AdSlot model, Bitmap bitmap);

    public final native void updateLayout();

    @Override
    public native String getAdTag();
}
