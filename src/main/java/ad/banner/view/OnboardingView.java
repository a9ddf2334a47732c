/*
 * A paged native-ad onboarding view built on AdBaseView. It tracks a page index and count, a
 * column count, spacing, an item count, a scroll offset and a click counter, and it owns the
 * container, button, text, intro, permission and overlay views. Runnable tasks, image-load
 * listeners, a pre-draw listener and several click and touch listeners each keep a reference to
 * the view or a layout, so callbacks that run later can still work on it. An OnboardingCallback
 * maps an AdModel to an index. Privacy, introduce and permission taps are reported to
 * NativeAd.onViewClick, and static helpers let outside code read and update fields.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdSlot;

import java.util.List;

import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;
import ad.nativead.AdLayoutBinder;
import ad.sdk.core.nativead.ClickTracking;
import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;
import app.image.load.ImageLoader.ImageLoadListener;

public class OnboardingView extends AdBaseView {

    static {
        i6vv.classes2Init0(616);
    }

    /**
     * Starts null because the constructor does not set it, and getCallback returns it without any
     * check, so callers must allow for null before a callback is set.
     */
    public OnboardingCallback callback;
    public View introView;
    public View permissionView;
    public AdSlot pageModel;
    /**
     * These int fields all start at zero, since the constructor does nothing but call super.
     */
    public int pageIndex;
    public int pageCount;
    public int columnCount;
    /**
     * Starts at zero; each incrementClickCount call raises it by one.
     */
    public int clickCount;
    public int spacing;
    public int itemCount;
    public int scrollOffset;
    public FrameLayout containerLayout;
    public LinearLayout buttonContainer;
    public TextView hintView;
    public TextView actionView;
    public TextView linkView;
    public View overlayView;
    public TextView headerView;
    public TextView bodyView;
    public TextView footerView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;

    public OnboardingView(@NonNull Context context, @NonNull NativeAd ad) {
        super(context, ad);
    }

    /**
     * A Runnable bound to one OnboardingView; its native run works on that view whenever the task
     * is executed. ReloadTask and LayoutTask below have the same shape.
     */
    public static class RefreshTask implements Runnable {
        static {
            i6vv.classes2Init0(914);
        }

        public final OnboardingView onboardingView;

        public RefreshTask(OnboardingView onboardingView) {
            this.onboardingView = onboardingView;
        }

        @Override
        public native void run();
    }

    public static class ReloadTask implements Runnable {
        static {
            i6vv.classes2Init0(5);
        }

        public final OnboardingView onboardingView;

        public ReloadTask(OnboardingView onboardingView) {
            this.onboardingView = onboardingView;
        }

        @Override
        public native void run();
    }

    public static class LayoutTask implements Runnable {
        static {
            i6vv.classes2Init0(276);
        }

        public final OnboardingView onboardingView;

        public LayoutTask(OnboardingView onboardingView) {
            this.onboardingView = onboardingView;
        }

        @Override
        public native void run();
    }

    /**
     * Keeps only the RelativeLayout passed in, and its native run acts on that layout.
     */
    public static class RelativeLayoutTask implements Runnable {
        static {
            i6vv.classes2Init0(544);
        }

        public final RelativeLayout layout;

        public RelativeLayoutTask(OnboardingView onboardingView, RelativeLayout layout) {
            this.layout = layout;
        }

        @Override
        public native void run();
    }

    /**
     * Unlike AdLoadListener it carries no AdSlot, so a load result can be tied only to the view
     * and the target ImageView.
     */
    public static class DeviceLoadListener implements ImageLoadListener {
        static {
            i6vv.classes2Init0(46);
        }

        public final OnboardingView onboardingView;
        public final ImageView imageView;

        public DeviceLoadListener(OnboardingView onboardingView, ImageView imageView) {
            this.onboardingView = onboardingView;
            this.imageView = imageView;
        }

        @Override
        public native void onImageLoaded(String url, Bitmap bitmap);

        @Override
        public native void onImageError(String url, String error);
    }

    /**
     * Carries the AdSlot as well as the view and the ImageView, so the load result can be matched
     * to the slot it belongs to.
     */
    public static class AdLoadListener implements ImageLoadListener {
        static {
            i6vv.classes2Init0(32);
        }

        public final OnboardingView onboardingView;
        public final AdSlot model;
        public final ImageView imageView;

        public AdLoadListener(OnboardingView onboardingView, AdSlot model, ImageView imageView) {
            this.onboardingView = onboardingView;
            this.model = model;
            this.imageView = imageView;
        }

        @Override
        public native void onImageLoaded(String url, Bitmap bitmap);

        @Override
        public native void onImageError(String url, String error);
    }

    /**
     * Android calls onPreDraw just before a frame is drawn; returning true lets the draw go ahead
     * and returning false cancels that pass. The view and slot are kept so the native handler can
     * act on them at that moment.
     */
    public static class AdSlotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        static {
            i6vv.classes2Init0(64);
        }

        public final OnboardingView onboardingView;
        public final AdSlot model;

        public AdSlotPreDrawListener(OnboardingView onboardingView, AdSlot model) {
            this.onboardingView = onboardingView;
            this.model = model;
        }

        @Override
        public native boolean onPreDraw();
    }

    /**
     * Keeps the view in a final field so that its native onClick can act on it.
     */
    public static class OnboardingOnClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(103);
        }

        public final OnboardingView onboardingView;

        public OnboardingOnClickListener(OnboardingView onboardingView) {
            this.onboardingView = onboardingView;
        }

        @Override
        public native void onClick(View view);
    }

    public static class ViewTouchListener implements View.OnTouchListener {
        static {
            i6vv.classes2Init0(441);
        }

        public ViewTouchListener(OnboardingView onboardingView) {
        }

        @Override
        public native boolean onTouch(View view, MotionEvent event);
    }

    public static class PlainClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(94);
        }

        public PlainClickListener(OnboardingView onboardingView) {
        }

        @Override
        public native void onClick(View view);
    }

    public static class SkipCountdownClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(363);
        }

        public SkipCountdownClickListener(OnboardingView onboardingView) {
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Maps an AdModel to an int index; because it has one abstract method, it can be supplied as a
     * lambda.
     */
    public interface OnboardingCallback {
        int resolveIndex(AdModel adModel);
    }

    /**
     * Reads imageBitmap, which is not declared in this class and so comes from AdBaseView.
     */
    public static Bitmap getImageBitmap(OnboardingView onboardingView) {
        return onboardingView.imageBitmap;
    }

    /**
     * Returns the bitmap it stored, so a caller can assign and use it in one expression; null
     * clears the field.
     */
    public static Bitmap setImageBitmap(OnboardingView onboardingView, Bitmap bitmap) {
        onboardingView.imageBitmap = bitmap;
        return bitmap;
    }

    /**
     * The seven AdModel helpers from here to loadedAdModel all return the same inherited adModel
     * field and differ only in name.
     */
    public static AdModel getAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel readAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel fetchAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel peekAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel currentAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel adModelOf(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static AdModel loadedAdModel(OnboardingView onboardingView) {
        return onboardingView.adModel;
    }

    public static int getClickCount(OnboardingView onboardingView) {
        return onboardingView.clickCount;
    }

    // returns the value before the increment
    public static int incrementClickCount(OnboardingView onboardingView) {
        // With clickCount at 2, a call returns 2 and leaves the field at 3; at Integer.MAX_VALUE
        // the field wraps to Integer.MIN_VALUE.
        return onboardingView.clickCount++;
    }

    public static int getPageCount(OnboardingView onboardingView) {
        return onboardingView.pageCount;
    }

    public static OnboardingCallback getCallback(OnboardingView onboardingView) {
        return onboardingView.callback;
    }

    /**
     * These getters let outside code reach the intro view, the container, the overlay and the
     * inherited nativeAd without touching the fields directly.
     */
    public static View getIntroView(OnboardingView onboardingView) {
        return onboardingView.introView;
    }

    public static FrameLayout getContainerLayout(OnboardingView onboardingView) {
        return onboardingView.containerLayout;
    }

    public static View getOverlayView(OnboardingView onboardingView) {
        return onboardingView.overlayView;
    }

    public static NativeAd getNativeAd(OnboardingView onboardingView) {
        return onboardingView.nativeAd;
    }

    @Override
    public native void render();

    @Override
    public native boolean isReady();

    public final native void reload();

    @Override
    public native void load();

    public final native void bindPageModel(AdSlot model);

    public native List<View> getChildViews();

    public native AdLayoutBinder.Builder createBuilder();

    @Override
    public native void setPageIndex(int pageIndex);

    @Override
    public native void onEvent(AdCallback callback, String eventType);

    @Override
    public native void showImage(Bitmap bitmap);

    public native void setCallback(OnboardingCallback callback);

    @Override
    public native void onClick();

    /**
     * The public tap entries forward to the private click methods below; each of those reports the
     * tapped view to NativeAd.onViewClick with the matching link type.
     */
    public void onIntroduceTap(View view) {
        onIntroduceClick(view);
    }

    public void onPermissionTap(View view) {
        onPermissionClick(view);
    }

    public void onPrivacyTap(View view) {
        onPrivacyClick(view);
    }

    @Override
    public native void attachView(View view);

    @Override
    public native String getAdTag();

    /**
     * Reports the tapped view with the INTRODUCE link type.
     */
    private void onIntroduceClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.INTRODUCE, view);
    }

    /**
     * Reports the tapped view with the PERMISSION link type.
     */
    private void onPermissionClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.PERMISSION, view);
    }

    /**
     * Reports the tapped view with the PRIVACY link type.
     */
    private void onPrivacyClick(View view) {
        nativeAd.onViewClick(ClickTracking.InfoLink.Type.PRIVACY, view);
    }

    public final native void updateIndicators();

    public final native void refresh();

    public final native void layoutChildren();

    public final native void startAnimation();

    public native TextView createTitleView();

    public final native void addPage(AdSlot model, FrameLayout.LayoutParams params);

    public final native void applyBitmap(AdSlot model, Bitmap bitmap);

    public native AdSlot getPageModel();
}
