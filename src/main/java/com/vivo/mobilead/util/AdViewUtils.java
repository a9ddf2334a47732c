/*
 * Static helpers for ad views: view ids, how much of a view is on screen, rounded background
 * drawables, finding an ad model or container stored as a view tag, preloading ad media, and
 * building the landing web view and the animated app card. Preloading takes one of two routes.
 * Either it goes straight to the ImageLoader, or it is posted to a background executor. There a
 * PreloadTask is submitted and its future is awaited for 800 ms. Caller callbacks are always
 * posted back to the main thread. The only mutable shared state is the fallback id counter.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.PreloadListener;
import com.vivo.mobilead.request.PreloadTask;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.CacheRequest;
import com.vivo.mobilead.unified.base.callback.LightListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.base.view.widget.AppCardView;
import com.vivo.mobilead.unified.base.view.web.AdWebView;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.yh.xckpjm.vivo.R;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdViewUtils {
    /**
     * Fallback id source, used only on API 17 and below; it always holds the next id to hand out.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    /**
     * Above API 17 the platform generator is used. Otherwise a compare-and-set loop returns the
     * current counter and stores its successor, retrying if another thread got there first. Past
     * 0x00FFFFFF it wraps to 1, so returned ids stay in 1..0x00FFFFFF. Example: a counter at
     * 0x00FFFFFF returns 0x00FFFFFF and stores 1.
     */
    public static int generateId() {
        if (Build.VERSION.SDK_INT > 17) {
            return View.generateViewId();
        }

        int current;
        int newValue;
        do {
            current = viewIdCounter.get();
            newValue = current + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
        } while (!viewIdCounter.compareAndSet(current, newValue));

        return current;
    }

    public static ViewGroup getNativeAdContainer(View view) {
        if (view == null) return null;

        // Only a tag stored under this key that is a VivoNativeAdContainer counts; any other tag
        // gives null.
        Object tag = view.getTag(R.id.hy);
        return tag instanceof VivoNativeAdContainer
                ? (VivoNativeAdContainer) tag
                : null;
    }

    /**
     * Returns the smaller of the width and height visibility percentages, using the local visible
     * rect against the laid-out size. Example: a 200x100 view with 150x100 visible gives 75 and
     * 100, so the result is 75. A detached, hidden or fully clipped view gives 0.
     */
    public static int getVisiblePercent(View targetView) {
        if (targetView == null || !targetView.isAttachedToWindow() || !targetView.isShown()) {
            return 0;
        }

        Rect visibleRect = new Rect();
        if (!targetView.getLocalVisibleRect(visibleRect)) {
            return 0;
        }

        int visibleWidth = visibleRect.width();
        int visibleHeight = visibleRect.height();

        float totalWidth = targetView.getWidth();
        float totalHeight = targetView.getHeight();

        // Guards the division below for views that have not been laid out.
        if (totalWidth == 0 || totalHeight == 0) {
            return 0;
        }

        int visibleWidthPercent = Math.round((visibleWidth / totalWidth) * 100);
        int visibleHeightPercent = Math.round((visibleHeight / totalHeight) * 100);

        return Math.min(visibleWidthPercent, visibleHeightPercent);
    }

    /**
     * Returns a fraction from 0 to 1, not a percentage. It compares the global visible area with
     * the measured area. Example: a 100x100 view with 50x100 visible gives 0.5.
     */
    public static float getVisibleRatio(View view) {
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            return 0;
        }

        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }

        float visibleArea = rect.width() * rect.height();
        float viewArea = view.getMeasuredWidth() * view.getMeasuredHeight();

        return visibleArea / viewArea;
    }

    /**
     * Returns left, top, right and bottom in screen coordinates. A null view gets -999 in all four
     * slots.
     */
    public static int[] getGlobalVisibleBounds(View view) {
        int[] location = new int[4];
        Rect rect = new Rect();


        if (view == null) {
            location[0] = -999;
            location[1] = -999;
            location[2] = -999;
            location[3] = -999;

        } else {
            view.getGlobalVisibleRect(rect);
            location[0] = rect.left;
            location[1] = rect.top;
            location[2] = rect.right;
            location[3] = rect.bottom;
        }

        return location;
    }

    /**
     * Gives a 12 dp rounded fill. Color.parseColor throws IllegalArgumentException if the decoded
     * text is not a colour it accepts.
     */
    public static Drawable createButtonBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, 12));
        drawable.setColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 48)));
        return drawable;
    }

    /**
     * Looks up the named resource in the host app's package, using the resource type from the
     * decoded string. It returns 0 when there is no context or resources, and getIdentifier also
     * returns 0 when the name is not found.
     */
    public static int getResourceId(String name) {
        if (AdContextHolder.getInstance().getContext() != null && AdContextHolder.getInstance().getContext().getResources() != null) {
            Resources resources = AdContextHolder.getInstance().getContext().getResources();
            String packageName = AdContextHolder.getInstance().getContext().getPackageName();

            return resources.getIdentifier(name, ByteDecoderAlt.decode(new byte[]{}, 253), packageName);
        } else {
            return 0;
        }
    }

    public static AdItem getAdModelFromView(View view) {
        if (view == null) {
            return null;
        }
        // The tag key is resolved by name at run time. An id of 0 means it was not found, so no
        // tag lookup is tried.
        int id = getResourceId(ByteDecoderAlt.decode(new byte[]{}, 201));
        if (id != 0) {
            Object tag = view.getTag(id);
            if (tag instanceof AdItem) {
                return (AdItem) tag;
            }
        }
        return null;
    }

    /**
     * Routes up to five URLs through downloadAndCache in a fixed order: tagline, link source, tag
     * source, feedback cover, icon. Empty or absent ones are skipped. The model itself must be
     * non-null because it is dereferenced directly.
     */
    public static void cacheAdResources(AdItem adModel) {
        if (!TextUtils.isEmpty(adModel.getTagline())) {
            downloadAndCache(adModel.getTagline(), adModel);
        }
        LinkInfo linkInfo = adModel.getLinkInfo();
        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getSource2())) {
            downloadAndCache(linkInfo.getSource2(), adModel);
        }
        Announcement tagInfo = adModel.getTagInfo();
        if (tagInfo != null && !TextUtils.isEmpty(tagInfo.getSource())) {
            downloadAndCache(tagInfo.getSource(), adModel);
        }
        MaterialInfo feedback = adModel.getFeedback();
        if (feedback != null && !TextUtils.isEmpty(feedback.getCoverUrl())) {
            downloadAndCache(feedback.getCoverUrl(), adModel);
        }
        if (!TextUtils.isEmpty(adModel.getIconUrl())) {
            downloadAndCache(adModel.getIconUrl(), adModel);
        }
    }

    /**
     * Unlike getVisiblePercent, both axes must reach the threshold, and measured sizes are used
     * instead of laid-out sizes. Example: with requiredPercent 50, 60x40 visible of 100x100 gives
     * 60 and 40, so the result is false.
     */
    public static boolean isViewVisibleEnough(View view, int requiredPercent) {
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }

        int visibleWidth = rect.width();
        int visibleHeight = rect.height();

        float viewWidth = view.getMeasuredWidth();
        float viewHeight = view.getMeasuredHeight();

        int xPercent = Math.round((visibleWidth / viewWidth) * 100);
        int yPercent = Math.round((visibleHeight / viewHeight) * 100);

        return xPercent >= requiredPercent && yPercent >= requiredPercent;
    }

    /**
     * Gives a plain white fill with 16 dp corners.
     */
    public static Drawable createDialogBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, 16));
        drawable.setColor(Color.WHITE);
        return drawable;
    }

    public static void preloadMaterials(List<AdItem> adModels) {
        if (adModels == null || adModels.isEmpty()) {
            return;
        }
        final List<AdItem> items = adModels;
        // Every item is handled one after another on the same background runnable.
        AsyncExecutor.post4G(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    AdItem item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    AdInfo info = item.getMainItem();
                    // Items with no main info, or main info that is not valid, are skipped.
                    if (info == null || !info.isValid()) {
                        continue;
                    }

                    // Titles already in the sub cache are not fetched again.
                    if (DiskCache.getInstance().hasInSubCache(info.getTitle())) {
                        continue;
                    }

                    CacheRequest params = new CacheRequest(info.getTitle(), null);
                    HttpRequestTask task = new HttpRequestTask(params);
                    // A failed request is only logged, so the remaining items still run.
                    try {
                        task.execute();
                    } catch (RequestException e) {
                        Logger.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Unlike cacheAdResources, only the link's second source is fetched.
     */
    public static void preloadAdFile(AdItem adModel) {
        LinkInfo linkInfo = adModel.getLinkInfo();
        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getSource2())) {
            downloadAndCache(linkInfo.getSource2(), adModel);
        }
    }

    /**
     * Nothing is reported to a caller. When the ad is enabled, the URL goes straight to the
     * ImageLoader. Otherwise a PreloadTask is awaited for up to 800 ms on a background thread. A
     * result of 0, any other result, and a timeout or error are each just logged differently.
     */
    private static void downloadAndCache(final String url, final AdItem adModel) {
        if (adModel.isAdEnabled()) {
            ImageLoader.getInstance().load(url);
            return;
        }
        AsyncExecutor.post4G(new SafeRunnable() {
            @Override
            public void safelyRun() {
                PreloadTask task = new PreloadTask(StringDecryptor.decrypt2(new byte[]{}, 172), url, null);
                Future<Integer> future = AsyncExecutor.submit(task);
                try {
                    int key = future.get(800, TimeUnit.MILLISECONDS);
                    Logger.logVerbose(ByteDecoderAlt.decode(new byte[]{}, 110), StringDecryptor.decrypt2(new byte[]{}, 16) + key);
                    if (key == 0) {
                        Logger.logVerbose(StringDecryptor.decrypt2(new byte[]{}, 184), StringDecryptor.decrypt2(new byte[]{}, 229));
                    } else {
                        Logger.logVerbose(ByteDecoderAlt.decode(new byte[]{-6, -101, -3, -104, -54, -65, -47, -65, -34, -68, -48, -75}, 169), StringDecryptor.decrypt2(new byte[]{}, 166));
                    }
                } catch (Exception e) {
                    Logger.logVerbose(ByteDecoderAlt.decode(new byte[]{}, 195), ByteDecoderAlt.decode(new byte[]{}, 250));
                }
            }
        });
    }

    /**
     * Returns silently, with no callback, when the type is empty or the listener is null.
     * Otherwise the timeout task is posted to the background executor, so its blocking wait never
     * holds up the caller's thread.
     */
    public static void loadWithTimeout(AdItem adModel, String adType, long timeout, PreloadListener listener) {
        if (TextUtils.isEmpty(adType) || listener == null) {
            return;
        }
        AsyncExecutor.post4G(new AdLoadTimeoutTask(adModel, adType, listener, timeout));
    }

    /**
     * Reports error 402122 right away, on the main thread, when there is no item or no icon URL.
     * Otherwise it preloads the icon URL under the item's title and waits up to 800 ms. A result
     * of 0 means success. Any other result, a timeout or an exception is a failure carrying the
     * slot id, offsets and the title as ADID.
     */
    public static void requestAd(AdItem adItem, PreloadListener callback) {
        if (adItem == null || TextUtils.isEmpty(adItem.getIconUrl())) {
            if (callback != null) {
                AsyncExecutor.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onFailure(new AdError(402122, StringDecryptor.decrypt2(new byte[]{}, 42), null, null));
                    }
                });
            }
            return;
        }
        AsyncExecutor.post4G(new SafeRunnable() {
            @Override
            public void safelyRun() {
                PreloadTask task = new PreloadTask(adItem.getTitle(), adItem.getIconUrl(), null);
                Future<Integer> future = AsyncExecutor.submit(task);
                try {
                    int result = future.get(800, TimeUnit.MILLISECONDS);
                    Logger.logVerbose(ByteDecoderAlt.decode(new byte[]{}, 140), ByteDecoderAlt.decode(new byte[]{}, 29) + result);

                    if (callback != null) {
                        if (result == 0) {
                            // 成功回调
                            AsyncExecutor.runOnMainThread(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    callback.onSuccess();
                                }
                            });
                        } else {
                            // 失败回调
                            AsyncExecutor.runOnMainThread(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    AdError error = new AdError(402122, StringDecryptor.decrypt2(new byte[]{}, 23), adItem.getSlotId(), adItem.getOffsets());
                                    error.setADID(adItem.getTitle());
                                    callback.onFailure(error);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // The error is built on the worker thread and only its delivery is posted.
                    // Without a callback, the failure is just logged as a warning.
                    if (callback != null) {
                        AdError error = new AdError(402122, StringDecryptor.decrypt2(new byte[]{}, 182), adItem.getSlotId(), adItem.getOffsets());
                        error.setADID(adItem.getTitle());
                        AsyncExecutor.runOnMainThread(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                callback.onFailure(error);
                            }
                        });
                    } else {
                        Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 68),
                                StringDecryptor.decrypt2(new byte[]{}, 141) + e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Binds the ad before the URL is loaded, then attaches the light-bar listener to the web view.
     */
    @SuppressLint("JavascriptInterface")
    public static CommonWebView createLandingPageView(Context context, AdItem adModel,
                                                      String url, String channelName,
                                                      LightListener lighBarListener) {
        AdWebView webView = new AdWebView(context);
        webView.loadAd(adModel, channelName);
        webView.loadUrl(url);
        webView.setLightComponentsListener(lighBarListener);
        return webView;
    }


    public static AppCardView createAnimatedView(AdItem adModel, Context context,
                                                 WidgetClickListener clickListener, int flags) {
        AppCardView adView = AppCardView.create(context);
        adView.setScene(flags);
        adView.bindAdModel(adModel);
        // Start and end values for the animation: 80 dp before the rest position (negative) to 51
        // dp after it.
        float dip80 = -DensityUtils.dip2px(context, 80);
        float dip51 = DensityUtils.dip2px(context, 51);

        //动画
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(adView, StringDecryptor.decrypt2(new byte[]{}, 180), new float[]{dip80, dip51});
        // The animation starts over 1200 ms before the click listener is set and before the caller
        // attaches the view.
        objectAnimator.setDuration(1200);
        objectAnimator.start();
        adView.setBtnClick(clickListener);
        return adView;
    }

    /**
     * A null parent does nothing. Only the view found by findViewWithTag, if any, is passed to
     * removeView.
     */
    public static void removeTaggedView(ViewGroup parent) {
        if (parent != null) {
            View important = parent.findViewWithTag(StringDecryptor.decrypt2(new byte[]{}, 52));
            if (important != null) {
                parent.removeView(important);
            }
        }
    }

}
