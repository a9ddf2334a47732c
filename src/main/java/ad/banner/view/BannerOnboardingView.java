/*
 * A native-ad view built on AdBaseView that shows one image with an overlay layout, a logo and a
 * divider. Loading, rendering, attaching and showing the image are all native methods.
 * ResourceImageLoadListener carries the view, its AdSlot and the target ImageView, so an
 * image-load result can be tied back to the view that asked for it. The static helpers let code
 * outside the instance read and write the private bitmap and read the adModel inherited from
 * AdBaseView.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.adsdk.AdSlot;

import ad.mediation.adapter.AdModel;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;
import app.image.load.ImageLoader.ImageLoadListener;

public class BannerOnboardingView extends AdBaseView {

    static {
        // Runs once when the class is initialized, which Java guarantees happens before any
        // instance is built or any static helper here is called.
        i6vv.classes2Init0(638);
    }

    /**
     * This is the simple class name, and getLogTag returns it unchanged.
     */
    private final static String tag = BannerOnboardingView.class.getSimpleName();

    private AdSlot pageModel;
    private Bitmap bitmap;
    private ImageView imageView;
    private RelativeLayout overlayLayout;
    private ImageView logoView;
    private View dividerView;
    private View.OnClickListener clickListener;

    public BannerOnboardingView(@NonNull Context context, NativeAd ad) {
        super(context, ad);
    }

    /**
     * The three references are final and set only in the constructor, so each listener stays bound
     * to the view, slot and ImageView it was created with.
     */
    public static class ResourceImageLoadListener implements ImageLoadListener {
        static {
            i6vv.classes2Init0(1001);
        }

        public final BannerOnboardingView bannerView;
        public final AdSlot model;
        public final ImageView imageView;

        public ResourceImageLoadListener(BannerOnboardingView bannerView, AdSlot model, ImageView imageView) {
            this.bannerView = bannerView;
            this.model = model;
            this.imageView = imageView;
        }

        @Override
        public native void onImageLoaded(String url, Bitmap bitmap);

        @Override
        public native void onImageError(String url, String error);
    }

    public static String getLogTag() {
        return tag;
    }

    public static Bitmap getBitmap(BannerOnboardingView bannerView) {
        return bannerView.bitmap;
    }

    /**
     * Returns the same bitmap it stored, so a caller can assign and use the value in one
     * expression; passing null clears the field.
     */
    public static Bitmap setBitmap(BannerOnboardingView bannerView, Bitmap bitmap) {
        bannerView.bitmap = bitmap;
        return bitmap;
    }

    public static AdModel getAdModel(BannerOnboardingView bannerView) {
        return bannerView.adModel;
    }

    /**
     * Gives the same result as getAdModel, since both read the adModel field inherited from
     * AdBaseView.
     */
    public static AdModel readAdModel(BannerOnboardingView bannerView) {
        return bannerView.adModel;
    }

    @Override
    public native void load();

    @Override
    public native void render();

    @Override
    public native void attachView(View view);

    @Override
    public native void showImage(Bitmap bitmap);

    @Override
    public native boolean isReady();

    public native RelativeLayout createOverlayLayout();

    private native void bindBitmap(AdSlot model, Bitmap bitmap);

    @Override
    public native String getAdTag();
}
