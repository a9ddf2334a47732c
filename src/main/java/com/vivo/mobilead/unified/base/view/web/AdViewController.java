/*
 * Connects one ad item to a tree of virtual views and switches those views between a content state
 * and a background or end state. bindAd stores the ad and starts fetching the image to blur, and
 * bindViews finds the child views by name. After both, fillData, showContent, showBackground and
 * the render calls act on whatever views were found. Each of these does nothing when its view is
 * missing. The blurred image arrives asynchronously and is shared through blurBitmap, which
 * showBackground prefers over the disk cache and a packaged asset.
 */
package com.vivo.mobilead.unified.base.view.web;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oO0OOO0_2;
import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.nativeview.AdRenderView;
import com.vivo.mobilead.unified.base.nativeview.AdTextView;
import com.vivo.mobilead.unified.base.nativeview.RatingView;
import com.vivo.mobilead.unified.base.view.appcard.RewardVideoView;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;

public class AdViewController {
    private Context context;

    private AdItem adModel;
    private ViewBase iconView;
    private AdTextView actionView;
    private ViewBase backgroundView;
    private RatingView ratingView;
    private NativeText scoreView;
    private NativeText descView;
    private NativeImage imageView;
    private AdRenderView renderView;
    private ViewBase closeView;
    private NativeText logoText;
    private NativeImage logoImageView;
    /**
     * Written only by the blur callback, and only with a bitmap that is non-null and not recycled.
     * It stays null until that callback succeeds.
     */
    private Bitmap blurBitmap;
    private BackUrlInfo backUrlInfo;
    private int duration;
    private String sourceTag;
    private int position;
    public NativeText titleText;

    public AdViewController(Context context) {
        this.context = context;
    }

    /**
     * Stores the values that startRender later passes to the render view. Call it before
     * startRender, fillData, showBackground and reportExpose, since they read adModel. A null
     * adModel throws here because it is dereferenced before the blur lookup.
     */
    public void bindAd(AdItem adModel,String sourceTag,BackUrlInfo backUrlInfo,int duration, int position) {
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.sourceTag = sourceTag;
        adModel.getBottomLabel();
        this.duration = duration;
        this.position = position;
        // The blur source is fetched only when the ad has no background URL. Otherwise blurBitmap
        // stays null, and showBackground falls back to the cache or the asset.
        loadBlurIfNeeded();
    }

    /**
     * Finds children by name. A lookup that returns null, or a view of another type, leaves its
     * field unchanged, so values from an earlier call remain. A null viewBase changes nothing.
     */
    public void bindViews(RewardVideoView rewardVideoView,ViewBase viewBase) {
        if (viewBase == null) {
            return;
        }
        iconView = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 90));
        backgroundView = viewBase.findViewBaseByName(oooOo0.oooOo0(new byte[]{}, 235));
        // Icon and background both start with visibility 0. Later, showContent and showBackground
        // set each of them to 1 or 2.
        if (iconView != null) {
            iconView.setVisibility(0);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(0);
        }

        ViewBase temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 167));
        if (temp instanceof AdRenderView) {
            renderView = (AdRenderView) temp;
        }
        // The logo text, the logo image and one more child are searched under this sub-root rather
        // than the whole tree. If the sub-root is absent, all three are skipped.
        final ViewBase rootView = viewBase.findViewBaseByName(oooOo0.oooOo0(new byte[]{}, 60));
        if (rootView != null) {
            temp = rootView.findViewBaseByName(oooOo0.oooOo0(new byte[]{}, 86));
            if (temp instanceof NativeText) {
                logoText = (NativeText) temp;
            }
            temp = rootView.findViewBaseByName(oooOo0.oooOo0(new byte[]{}, 81));
            if (temp instanceof NativeImage) {
                logoImageView = (NativeImage) temp;
            }

            ViewBase miuiSkip = rootView.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 138));
            if (miuiSkip != null) {
                // Uses the value 2, the same one hideIcon and hideCloseButton use.
                miuiSkip.setVisibility(2);
            }
        }
        ViewBase titleTemp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 226));
        if (titleTemp instanceof NativeText) {
            titleText = (NativeText) titleTemp;
            final NativeText nt= titleText;
            View view = titleText.getNativeView();
            if(view!=null){
                // Consumes the down and up events only while the title is clickable through either
                // flag. All other events, and any touch on a title that is not clickable, return
                // false so the view's normal handling runs. On up it also resumes the reward video
                // when one was passed in.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        boolean isClick=nt.isClickable()||nt.isClick2();
                        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                            if(isClick){
                                return true;
                            }
                        }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                            if(isClick){
                                if(rewardVideoView!=null){
                                    rewardVideoView.handleResume();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            // A fixed text is set only when the template left the title empty.
            if (com.vivo.advv.TextUtils.isEmpty(nt.getText())) {
                nt.setText(oO0OOO0_2.oooOo0(new byte[]{}, 119));
            }

        }
        // This looks up the same name as the title. actionView is set only if that child is an
        // AdTextView, and reportExpose does nothing without it.
        temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 226));
        if (temp instanceof AdTextView) {
            actionView = (AdTextView) temp;
        }
        temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 232));
        if (temp instanceof RatingView) {
            ratingView = (RatingView) temp;
        }
        temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 237));
        if (temp instanceof NativeText) {
            scoreView = (NativeText) temp;
        }
        temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 30));
        if (temp instanceof NativeText) {
            descView = (NativeText) temp;
        }
        temp = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 31));
        if (temp instanceof NativeImage) {
            imageView = (NativeImage) temp;
        }
        closeView = viewBase.findViewBaseByName(oO0OOO0_2.oooOo0(new byte[]{}, 205));

    }

    private void loadBlurIfNeeded() {
        if (TextUtils.isEmpty(adModel.getBackgroundUrl())) {
            loadBlurSource(adModel);
        }
    }

    /**
     * Material types 2, 8 and 12 use the cover image. It comes through ImageLoader when
     * isAdEnabled is true, and otherwise from the disk cache at once. Any other type, or a null
     * feedback object, loads nothing.
     */
    private void loadBlurSource(final AdItem model) {
        int type = model.getMaterialType();
        MaterialInfo material = model.getFeedback();
        if (null == material) {
            return;
        }

        String imageUrl = material.getCoverUrl();

        if (type == 2 || type == 8) {
            if (model.isAdEnabled()) {
                // The loader calls back with the bitmap later. blurBitmap itself drops a null or
                // recycled result.
                ImageLoader.getInstance().load(imageUrl, new ImageCallback() {
                    @Override
                    public void onLoaded(String imgUrl, Bitmap bitmap) {
                        blurBitmap(bitmap);
                    }
                });
            } else {
                blurBitmap(DiskCache.getInstance().getBitmap(imageUrl));
            }

        } else if (type == 12) {
            if (model.isAdEnabled()) {
                ImageLoader.getInstance().load(imageUrl, new ImageCallback() {
                    @Override
                    public void onLoaded(String imgUrl, Bitmap bitmap) {
                        blurBitmap(bitmap);
                    }

                });

            } else {
                blurBitmap(DiskCache.getInstance().getBitmap(imageUrl));
            }

        }
    }

    /**
     * Returns early on null or recycled input, a missing LinkInfo, or a link priority of 0.
     */
    private void blurBitmap(final Bitmap src) {
        if (src == null || src.isRecycled()) {
            return;
        }
        LinkInfo linkInfo = adModel.getLinkInfo();
        if (linkInfo == null) {
            return;
        }
        if (adModel.getLinkInfo().getPriority() == 0) {
            return;
        }
        // Only blur images whose aspect suits the current orientation
        boolean canBlur = true;
        // In landscape, a 1080x1920 image passes and a 1920x1080 one is dropped. In portrait it is
        // the reverse. A square image passes in both.
        if (DeviceInfo2.isLandscape(context)) {
            if (src.getWidth() > src.getHeight()) {
                canBlur = false;
            }
        } else {
            if (src.getWidth() < src.getHeight()) {
                canBlur = false;
            }
        }
        if (!canBlur) {
            return;
        }
        // The blur runs asynchronously. If showBackground is called before this callback stores
        // its result, it uses the cache or asset bitmap instead.
        BitmapUtils.blurAsync(src, 1f, 20, new BitmapUtils.BlurCallback() {
            @Override
            public void onBlurred(final Bitmap blur) {
                // The result is thrown away when the hosting activity is finishing, so a closing
                // screen never receives it.
                if (isActivityFinishing(context)) {
                    return;
                }
                if (blur != null && !blur.isRecycled()) {
                    blurBitmap = blur;
                }
            }

            @Override
            public void onFailed() {
                // A failure is only logged, and blurBitmap keeps its earlier value.
                Logger.e(oooOo0.oooOo0(new byte[]{}, 115), oO0OOO0_2.oooOo0(new byte[]{}, 220));
            }
        });
    }


    /**
     * A context that is not an Activity is never treated as finishing.
     */
    private boolean isActivityFinishing(Context context) {
        boolean result = false;
        if (context instanceof Activity) {
            result = ((Activity) context).isFinishing();
        }
        return result;
    }

    public void showNativeTitle() {
        if (titleText != null) {
            titleText.setVisibility(1);
        }
    }

    /**
     * Content state: icon set to 1, background to 2, and the render view to 1 with its state reset
     * to 0 and then refreshed. showBackground instead sets the background to 1 and the render view
     * to 2.
     */
    public void showContent() {
        if (iconView != null) {
            iconView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(2);
        }
        if (renderView != null) {
            renderView.setVisibility(1);
            renderView.updateState(0);
            renderView.refresh();
        }
    }


    /**
     * Passes the values stored by bindAd. Called before bindAd, these are null or zero.
     */
    public void startRender() {
        if (renderView != null) {
            renderView.startRender(adModel, sourceTag, backUrlInfo, duration, position);
        }
    }

    /**
     * Like every render call below, this is ignored when bindViews found no AdRenderView.
     */
    public void pauseRender() {
        if (renderView != null) {
            renderView.pauseRender();
        }
    }

    public void stopRender() {
        if (renderView != null) {
            renderView.stopRender();
        }
    }

    public void destroy() {
        if (renderView != null) {
            renderView.destroy();
        }
    }

    public void setMuted(boolean muted) {
        if (renderView != null) {
            renderView.setMuted(muted);
        }
    }

    public void setPlaying(boolean playing) {
        if (renderView != null) {
            renderView.setPlaying(playing);
        }
    }

    public void setProgress(int progress) {
        if (renderView != null) {
            renderView.setProgress(progress);
        }
    }

    public void setExpanded(boolean expanded) {
        if (renderView != null) {
            renderView.setExpanded(expanded);
        }
    }


    /**
     * A null bitmap sets the logo image to 2. A non-null one is drawn without changing its
     * visibility. A null or empty logo leaves the template text in place.
     */
    public void setLogoAndText(String logo, Bitmap bitmap) {
        if (bitmap != null) {
            if (logoImageView != null) {
                logoImageView.setBitmap(bitmap);
            }
        } else {
            if (logoImageView != null) {
                logoImageView.setVisibility(2);
            }
        }

        if (logoText != null && !TextUtils.isEmpty(logo)) {
            logoText.setText(logo);
        }
    }


    /**
     * Must follow bindViews. If called earlier, the listener is dropped because renderView is
     * still null.
     */
    public void setListener(WebViewCallback listener) {
        if (renderView != null) {
            renderView.setListener(listener);
        }
    }

    /**
     * When LinkInfo is present, the rating is always set. Score, description and image are filled
     * only where the template left them empty. Without LinkInfo, the rating, score, close,
     * description and image views are set to 2.
     */
    public void fillData(Context context) {
        if (adModel == null) {
            return;
        }
        LinkInfo link = adModel.getLinkInfo();
        if (link != null) {

            // Rating shown is kept within 4..5
            float score = 5;
            if (link != null) {
                // Clamped to the range 4 to 5. For example, 3.2 becomes 4.0, 4.6 stays 4.6, and 7
                // becomes 5.0. String.valueOf then writes 4f as "4.0".
                score = link.getRating();
                if (score < 4f) {
                    score = 4f;
                }
                if (score > 5f) {
                    score = 5f;
                }
            } else {
                score = 4;
            }
            if (ratingView != null) {
                ratingView.setRating(score);
            }
            if (scoreView != null && com.vivo.advv.TextUtils.isEmpty(scoreView.getText())) {
                scoreView.setText(String.valueOf(score));
            }
            if (descView != null && com.vivo.advv.TextUtils.isEmpty(descView.getText())) {
                String desc = link.getDescription();
                if (!com.vivo.advv.TextUtils.isEmpty(desc)) {
                    // A fixed suffix is added to the description. An empty description leaves the
                    // view untouched.
                    descView.setText(desc + oooOo0.oooOo0(new byte[]{}, 48));
                }
            }
            if (imageView != null && com.vivo.advv.TextUtils.isEmpty(imageView.getSrc())) {
                // The drawable is loaded from packaged assets with the current context, not the
                // one stored by the constructor.
                Drawable drawable = ImageAssetLoader.loadDrawable(context, oooOo0.oooOo0(new byte[]{}, 85));
                imageView.setImageDrawable(drawable, true);
            }
        } else {
            if (ratingView != null) {
                ratingView.setVisibility(2);
            }
            if (scoreView != null) {
                scoreView.setVisibility(2);
            }
            if (closeView != null) {
                closeView.setVisibility(2);
            }
            if (descView != null) {
                descView.setVisibility(2);
            }
            if (imageView != null) {
                imageView.setVisibility(2);
            }
        }
    }

    /**
     * True only when the icon's visibility equals 1, the value that showContent and showBackground
     * set.
     */
    public boolean isIconVisible() {
        return iconView != null && iconView.getVisibility() == 1;
    }

    public boolean isTitleVisible() {
        return titleText != null && titleText.getVisibility() == 1;
    }

    public void showTitle() {
        if (titleText != null) {
            titleText.setVisibility(1);
        }
    }

    /**
     * Background state: icon and background set to 1, render view set to 2. It then draws a bitmap
     * into the background view. This needs bindAd first, because adModel is dereferenced without a
     * check.
     */
    public void showBackground() {
        if (iconView != null) {
            iconView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(1);
        }
        if (renderView != null) {
            renderView.setVisibility(2);
        }
        String blurImageUrl = "";
        MaterialInfo material = adModel.getFeedback();
        if (material == null) {
            blurImageUrl = "";
        } else {
            blurImageUrl = material.getCoverUrl();
        }
        Paint bitmapPaint = null;
        Bitmap bitmap = null;
        // The bitmap comes from the first source that works: the blurred bitmap if ready and not
        // recycled, then the cover image from the disk cache, then a packaged asset. A null
        // feedback object or an empty cover URL skips the cache.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            bitmap = blurBitmap;
        } else {
            if (!TextUtils.isEmpty(blurImageUrl)) {
                bitmap = DiskCache.getInstance().getBitmap(blurImageUrl);
            }
            if (bitmap == null) {
                bitmap = ImageAssetLoader.loadBitmap(context, oooOo0.oooOo0(new byte[]{}, 79));
            }
        }


        // In landscape, a 1080x1920 bitmap is tiled with a repeating shader. In portrait, a
        // 1920x1080 one is tiled. In the other cases the bitmap becomes the background image
        // directly. Square bitmaps are tiled in both orientations. With no bitmap at all, the
        // background is left as it was.
        if (bitmap != null) {
            // Tile the image when its aspect does not fit the orientation, otherwise use it as background
            if (DeviceInfo2.isLandscape(context)) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    bitmapPaint = new Paint();
                    bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT
                            , Shader.TileMode.REPEAT));
                }
            } else {
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    bitmapPaint = new Paint();
                    bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT
                            , Shader.TileMode.REPEAT));
                }
            }

            if (backgroundView != null) {
                if (bitmapPaint != null) {
                    backgroundView.setShaderPaint(bitmapPaint);
                } else {
                    backgroundView.setBackgroundImg(bitmap);
                }
            }
        }
    }

    public void hideIcon() {
        if (iconView != null) {
            iconView.setVisibility(2);
        }
    }

    // what RewardVideoView drives: the download ad plays in the render view, the close button, the end page
    private boolean downloadAd;
    /**
     * Both flags are only stored by their setters. isDownloadMode reads back downloadAd, and
     * nothing shown here reads special.
     */
    private boolean special;

    public void setDownloadAd(boolean downloadAd) {
        this.downloadAd = downloadAd;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isDownloadMode() {
        return downloadAd;
    }

    /**
     * Same effect as showContent, as is showPlayState.
     */
    public void show() {
        showContent();
    }

    public void showPlayState() {
        showContent();
    }

    /**
     * Sends the given state straight to the render view. The next showContent resets it to 0.
     */
    public void showTip(int state) {
        if (renderView != null) {
            renderView.updateState(state);
        }
    }

    public void showCloseButton() {
        if (closeView != null) {
            closeView.setVisibility(1);
        }
    }

    public void hideCloseButton() {
        if (closeView != null) {
            closeView.setVisibility(2);
        }
    }

    /**
     * The end page is the background state, with its blurred or fallback bitmap.
     */
    public void showEndPage() {
        showBackground();
    }

    /**
     * Gives the ad to actionView, which exists only if bindViews found an AdTextView there. bindAd
     * must run first, or a null ad is passed.
     */
    public void reportExpose() {
        if (actionView != null) {
            actionView.bindAd(adModel);
        }
    }





}
