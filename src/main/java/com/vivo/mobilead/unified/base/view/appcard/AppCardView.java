/*
 * Builds a card that shows an ad's icon, title, description or prompt, rating row, action button
 * and info bar in one centered vertical column. The constructors build the whole view tree once
 * through initViews. bindAd then fills it from an AdItem, and bindPromptText or showPrompt later
 * put a colored prompt line in place of the description. Touch handling stores positions and
 * timing in touchInfo and in the coordinate fields; onClick packs these into AdClickParams for the
 * listener given to setBgClick, while setBtnClick sends action-button clicks to a listener of its
 * own. A pre-draw listener, added on each attach, runs AdDecorationUtils.setAdContentForType once
 * before the next frame.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.endingcard.render.EndingCardHelper;
import com.vivo.ad.endingcard.StarRatingView;
import com.vivo.ad.view.dialog.FeedbackDialogListener;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.AdInfoBarView;
import com.vivo.mobilead.unified.base.view.adclick.AdRootClickView;
import com.vivo.mobilead.unified.base.view.adclick.IndexedClickView;
import com.vivo.mobilead.util.AdDecorationUtils;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdJumpHelper2;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ColorTextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.HybridHelper;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

public class AppCardView extends RelativeLayout
        implements View.OnClickListener, S1View, ClickStatusCallback {
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams ll_score_Params;
    private IndexedClickView appIcon;
    private Context mContext;
    private TextView titleView;
    private LinearLayout contentLayout;
    private StarRatingView ratingBar;
    private TextView scoreView;
    private TextView infoView;
    private TextView sizeView;
    private TextView promptView;
    private AdItem adModel;
    private WidgetClickListener clickListener;
    private String adSource;
    /**
     * Y of the most recent ACTION_DOWN. It is compared on ACTION_UP to decide whether the gesture
     * moved too far to count as a click.
     */
    private float lastDownY;
    private AdRootClickView actionView;
    private TextView descView;
    /**
     * Set through setScene before bindAd, which passes it to HybridHelper.bindActionText for the
     * action button text.
     */
    private int scene;
    //点击坐标相关数据
    private int downX = 0, downY = 0, rawDownX = 0, rawDownY = 0;
    private LinearLayout ll_score;
    /**
     * Written only by onTouchEvent and read by the click-status getters, so they report the last
     * touch sequence this view received.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    /**
     * Marks where the static part of the prompt ends in bindPromptText; the span positions are
     * computed from it.
     */
    private String separator = StringDecryptor.decrypt(new byte[]{}, 251);
    /**
     * Filled by bindAd and read later by the pre-draw listener, so a bind done before the first
     * draw decides the text used for decoration.
     */
    private String appName = "";
    private String firstPresetText = ByteDecoderAlt.decode(new byte[]{}, 219);
    private String secondPresetText = ByteDecoderAlt.decode(new byte[]{}, 152);
    private String thirdPresetText = ByteDecoderAlt.decode(new byte[]{}, 94);
    private AdInfoBarView infoBar;

    /**
     * Removes itself before doing its work, so it runs once per attach: onAttachedToWindow adds it
     * again. Returning true lets the frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            AppCardView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            AdDecorationUtils.setAdContentForType(AppCardView.this.getContext(), adModel, titleView, appName, actionView,
                    AppCardView.this, EndingCardHelper.Mode.CARD, 2);
            return true;
        }
    };

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the full view tree exists before any bind call and bindAd can
     * run straight after construction.
     */
    public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The order of the addView calls on contentLayout sets the top-to-bottom order: icon, title,
     * description, prompt, score row, action button, info bar.
     */
    private void initViews(Context context) {
        mContext = context;
        //主布局
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        //广告图标
        appIcon = new IndexedClickView(context, DensityUtils.dip2px(context, 16));
        // The icon is a 65.33 dp square; IndexedClickView also receives 16 dp at construction.
        LinearLayout.LayoutParams icon_lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f),
                DensityUtils.dip2px(context, 65.33f));
        appIcon.setLayoutParams(icon_lp);
        contentLayout.addView(appIcon);

        //标题
        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        // The title stays on a single line no wider than 181 dp and is cut with an ellipsis at the
        // end.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecryptor.decrypt(new byte[]{}, 175), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(0xff000000);
        contentLayout.addView(titleView);

        //描述
        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        // The size is given in pixels converted from 12 dp, so on screen it matches 12 dp text.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        // The width cap is chosen once from the orientation at construction: 480 dp in landscape,
        // 300 dp in portrait.
        descView.setMaxWidth(
                DensityUtils.dip2px(context, DeviceInfo2.isLandscape(getContext()) ? 480 : 300));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 239)));
        contentLayout.addView(descView);

        promptView = new TextView(getContext());
        LinearLayout.LayoutParams prompt_lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prompt_lp.gravity = Gravity.CENTER;
        prompt_lp.topMargin = DensityUtils.dip2px(getContext(), 8f);
        prompt_lp.bottomMargin = DensityUtils.dip2px(getContext(), 8f);
        promptView.setLayoutParams(prompt_lp);
        promptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        promptView.setLines(1);
        promptView.setEllipsize(TextUtils.TruncateAt.END);
        promptView.setTypeface(Typeface.DEFAULT_BOLD);
        promptView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Starts hidden; bindPromptText and showPrompt show it and hide descView, so the two take
        // turns in the same place in the column.
        promptView.setVisibility(GONE);
        contentLayout.addView(promptView, prompt_lp);

        //评分
        ll_score = new LinearLayout(context);
        ll_score.setOrientation(LinearLayout.HORIZONTAL);
        ll_score.setGravity(Gravity.CENTER_VERTICAL);
        ll_score_Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_score.setLayoutParams(ll_score_Params);
        contentLayout.addView(ll_score, ll_score_Params);

        ratingBar = new StarRatingView(context);
        LinearLayout.LayoutParams star_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        star_lp.setMargins(DensityUtils.dip2px(getContext(), 3f), 0, 0, 0);
        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 224)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        ll_score.addView(ratingBar);
        ll_score.addView(scoreView, star_lp);

        View leftIcon = new View(context);
        View rightIcon = new View(context);
        // Both dividers share this one params object: 1 dp wide, 8 dp tall, with a 5 dp margin on
        // each side.
        LinearLayout.LayoutParams score_lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context,
                1f), DensityUtils.dip2px(context, 8));
        score_lp.leftMargin = DensityUtils.dip2px(context, 5);
        score_lp.rightMargin = DensityUtils.dip2px(context, 5);
        leftIcon.setLayoutParams(score_lp);
        leftIcon.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 12)));
        rightIcon.setLayoutParams(score_lp);
        rightIcon.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 85)));

        infoView = new TextView(context);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        infoView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 167)));
        Drawable rawIcon = ImageAssetLoader.loadDrawable(context, ByteDecoderAlt.decode(new byte[]{}, 33));
        // The icon is set only if the loader returns a drawable. Its bounds scale the drawable's
        // own sizes through dip2px, so a 12 by 12 drawable at density 3 becomes 36 by 36 px.
        if (rawIcon != null) {
            rawIcon.setBounds(0, 0, DensityUtils.dip2px(context, rawIcon.getMinimumWidth()),
                    DensityUtils.dip2px(context, rawIcon.getIntrinsicHeight()));
            infoView.setCompoundDrawables(rawIcon, null, null, null);
            infoView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }
        ll_score.addView(leftIcon);
        ll_score.addView(infoView);
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 98)));
        ll_score.addView(rightIcon);
        ll_score.addView(sizeView);

        actionView = new AdRootClickView(context);
        // The button style is chosen from the orientation at construction only.
        if (DeviceInfo2.isLandscape(context)) {
            actionView.applyLandscapeStyle();
        } else {
            actionView.applyPortraitStyle();
        }
        actionView.setScrollClickEnable(false);

        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn_lp.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        btn_lp.bottomMargin = DensityUtils.dip2px(getContext(), 12f);
        contentLayout.addView(actionView, btn_lp);

        infoBar = new AdInfoBarView(context);
        contentLayout.addView(infoBar);

        //添加
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The column fills the width with its height wrapped to content, and sits centered in the
        // card.
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(contentLayout, rootParams);

        // The whole card is clickable; onClick treats any click that reaches it as a background
        // click.
        setOnClickListener(this);
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void bindAd(@NonNull AdItem adModel, String adSource) {
        this.adModel = adModel;
        this.adSource = adSource;
        Bitmap bitmap = null;
        String brandName = AdDisplayUtils.getBrandName(adModel);
        // A non-empty brand value ending in the given suffix is loaded asynchronously through
        // ImageLoader; anything else is read synchronously from DiskCache.
        if (!TextUtils.isEmpty(brandName) && brandName.endsWith(ByteDecoderAlt.decode(new byte[]{}, 16))) {
            ImageLoader.getInstance().load(brandName, new ImageCallback() {
                @Override
                public void onSuccess(String url, final byte[] bytes, final File file) {
                    super.onSuccess(url, bytes, file);
                    // Posting moves the icon update onto this view's UI thread, whatever thread
                    // the callback runs on.
                    AppCardView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            appIcon.setImageData(bytes, file);
                        }
                    });
                }
            });
        } else {
            bitmap = DiskCache.getInstance().getBitmap(brandName);
        }
        // On the async path bitmap is still null here, so the icon is cleared until the loader
        // callback fills it.
        appIcon.setImageBitmap(bitmap);

        // The title starts as the value from getLandingUrl and, for app ads with link info, is
        // replaced by the link title; the pre-draw listener reads the same value.
        appName = AdDisplayUtils.getLandingUrl(adModel);
        if (AdTypeChecker.isAppAd(adModel)) {
            LinkInfo dpaLinkInfo = adModel.getLinkInfo();
            if (dpaLinkInfo != null) {
                appName = dpaLinkInfo.getTitle();
            }
        }
        titleView.setText(appName);
        descView.setText(AdDisplayUtils.getSourceUrl(adModel));

        //信息栏
        float rating = -1f;
        String rankPercent = "";
        long size = 0L;
        LinkInfo linkInfo = adModel.getLinkInfo();
        if (linkInfo != null) {
            rating = linkInfo.getRating();
            rankPercent = linkInfo.getDescription();
            size = linkInfo.getAppSize();
        }
        if (AdTypeChecker.isAppAd(adModel)) {
            // The row shows only for app ads whose rating is not exactly -1; non-app ads always
            // hide it. The stars get the raw rating and the text gets the adjusted one.
            if (rating == -1.0F) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(rating);
                setAppTextScore(rating);
                infoView.setText(rankPercent);
                try {
                    // Integer division truncates, so 5000 becomes 4, and the fixed suffix is
                    // appended.
                    sizeView.setText((size / 1024) + ByteDecoderAlt.decode(new byte[]{}, 225));
                } catch (Exception ignored) {
                }
            }
        } else {
            setLlScoreState(false);
        }

        // The button first takes its text from the ad, then HybridHelper.bindActionText may change
        // it according to scene.
        actionView.setText(adModel);
        HybridHelper.bindActionText(getContext(), scene, adModel, actionView);

        infoBar.bindAd(adModel, true, adSource);
        infoBar.updateAdInfo(adModel, adSource);

        // The info bar style follows the orientation at the time of each bind.
        if (DeviceInfo2.isLandscape(mContext)) {
            infoBar.applyLandscapeStyle();
        } else {
            infoBar.applyPortraitStyle();
        }
    }

    /**
     * Only the first material's non-empty text drives the prompt; with no detail, no materials or
     * empty text, nothing on screen changes.
     */
    public void bindPromptText(AdItem adModel) {
        if (adModel.getAdDetail() != null && adModel.getAdDetail().getItemList() != null) {
            List<AdMaterial> materialList = adModel.getAdDetail().getItemList();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial material = materialList.get(0);
                if (material != null && material.getText() != null && !material.getText().isEmpty()) {
                    String promptText = material.getText();
                    // If the package named in the link info is installed, a fixed prompt is used,
                    // and the material itself is changed to type 10 with new text. The change
                    // shows in every holder of this AdItem.
                    if (adModel.getLinkInfo() != null && adModel.getAdDetail() != null
                            && AdJumpHelper2.isPackageInstalled(getContext(), adModel.getLinkInfo().getPackageName())) {
                        promptText = StringDecryptor.decrypt(new byte[]{}, 193);
                        material.setType(10);
                        material.setText(ByteDecoderAlt.decode(new byte[]{}, 212));
                    }
                    // Appending the separator when it is missing makes sure indexOf finds it
                    // below.
                    if (!promptText.contains(separator)) {
                        promptText = promptText + separator;
                    }
                    final SpannableStringBuilder spannableString = new SpannableStringBuilder(promptText);
                    int separatorIndex = promptText.indexOf(separator);
                    if (separatorIndex != -1) {
                        ForegroundColorSpan staticTextSpan = new ForegroundColorSpan(
                                Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 187)));
                        // Three colors are applied: text before the separator, the two characters
                        // starting at it, and the rest. A 10-character prompt with the separator
                        // at index 6 gets spans 0–6, 6–8 and 8–10.
                        spannableString.setSpan(staticTextSpan, 0, separatorIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan separatorSpan = new ForegroundColorSpan(
                                Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 255)));
                        spannableString.setSpan(separatorSpan, separatorIndex, separatorIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan dynamicTextSpan = new ForegroundColorSpan(
                                Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 133)));
                        spannableString.setSpan(dynamicTextSpan, separatorIndex + 2, promptText.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        promptView.setText(spannableString);
                        // The prompt takes the description's place in the column.
                        promptView.setVisibility(VISIBLE);
                        descView.setVisibility(GONE);
                    }
                }
            }
        }
    }

    private void setAppTextScore(float score) {
        // Rounds to one decimal, then raises anything below 4 to 4.0: 4.26 gives 42.6, then 43,
        // then 4.3, while 3.2 gives 4.0.
        float number = Math.round(score * 10) / 10.0F;
        if (number < 4f)
            number = 4f;
        if (scoreView != null) {
            scoreView.setText(String.valueOf(number));
        }
    }

    /**
     * Shows a fixed four-part colored text that does not depend on the ad, hiding the description
     * in the same way as bindPromptText.
     */
    public void showPrompt() {
        promptView.setText(
                ColorTextUtils.buildColoredText(ByteDecoderAlt.decode(new byte[]{}, 98),
                        ByteDecoderAlt.decode(new byte[]{}, 207),
                        ByteDecoderAlt.decode(new byte[]{}, 22),
                        StringDecryptor.decrypt(new byte[]{}, 30)));
        promptView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * INVISIBLE keeps the row's space, so the column keeps the same height whether or not a rating
     * shows.
     */
    private void setLlScoreState(boolean show) {
        if (show) {
            ll_score.setVisibility(View.VISIBLE);
        } else {
            ll_score.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are stored only on ACTION_UP and before super dispatches it, so a click
        // fired by this same up event makes onClick see its screen (raw) and view-relative
        // positions.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawDownX = (int) ev.getRawX();
            rawDownY = (int) ev.getRawY();

            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach because the listener removes itself after its first pre-draw.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setBgClick supplies a listener. Each click is tagged with the
        // background-click slot key and passed through AdUtils.fillClickCallback before
        // forwarding.
        if (clickListener != null) {
            AdClickParams adParams = AdClickParams.create(rawDownX, rawDownY, downX, downY, false, ApiConstants.AdSlotKey.BG_CLICK)
                    .setView(v);
            AdUtils.fillClickCallback(v, adParams);
            clickListener.onWidgetClick(v, adParams);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener in case it has not fired yet, so it cannot run after detach.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts, both for the drift check and for touchInfo.
                lastDownY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                // A vertical drift over 1 px consumes the up event without calling super, so the
                // View's click is never performed. Down at 100 and up at 101.5 gives no onClick,
                // while up at 100.8 still clicks; the touch is recorded in both cases.
                if (Math.abs(event.getY() - lastDownY) > 1.0f) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still counts as touched and records the time, but sets no
                // end coordinate.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The same listener handles clicks on the background and on the icon.
     */
    public void setBgClick(WidgetClickListener listener) {
        this.clickListener = listener;
        appIcon.setOnADWidgetClickListener(listener);
    }

    /**
     * The action button reports to its own listener, which is separate from the background one.
     */
    public void setBtnClick(WidgetClickListener listener) {
        if (actionView != null) {
            actionView.setOnAWClickListener(listener);
        }
    }

    public void setDialogListener(FeedbackDialogListener listener) {
    }
}
