/*
 * Builds a white, rounded ending card as a RelativeLayout. From top to bottom it holds an icon, a
 * title, a description, a row with score, download count and app size, and an install-button row.
 * In landscape it also adds a hidden EndingCardFiveElementView pinned to the bottom. Each child is
 * placed BELOW the previous one through generated ids, so the build order in initViews matters.
 * Setters fill single views. bindAdData hands views to AdDecorationUtils, and bindFiveElementView
 * reveals the bottom strip only for landscape five-element ads. onTouchEvent records the finger-up
 * coordinates, which the card click listener installed by setAdClickListener reads later.
 * Orientation is read from the context configuration on every check rather than stored.
 */
package com.vivo.ad.endingcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.render.EndingCardHelper;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.adclick.AdInstallView;
import com.vivo.mobilead.util.AdDecorationUtils;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.TextBuilder;

import java.io.File;

public class EndingCardView extends RelativeLayout implements S15View {
    private IconImageView iconView;
    private TextView titleView;
    private TextView descView;
    private LinearLayout scoreLayout;
    private ImageView scoreIcon;
    private TextView scoreView;
    private TextView downloadCountView;
    private TextView appSizeView;
    private View downloadDivider;
    private View scoreDivider;
    private LinearLayout btnLayout;
    private AdInstallView adInstallView;
    /**
     * Set first in initViews, because isLandscape reads its configuration and is called while the
     * views are built.
     */
    private Context context;
    /**
     * Created only in landscape and null otherwise; every access here is guarded by isLandscape.
     */
    private EndingCardFiveElementView fiveElementView;
    private AdItem adModel;
    private LinearLayout.LayoutParams installViewParams;
    /**
     * Kept so setDesc can change the button row's top margin after the description has been laid
     * out.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private String decodedValue = ByteDecoderAlt.decode(new byte[]{}, 69);
    private String decodedLabel = ByteDecoderAlt.decode(new byte[]{}, 63);
    private String decodedKey = ByteDecoderAlt.decode(new byte[]{}, 111);

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    public AdInstallView getAdInstallView() {
        return adInstallView;
    }

    /**
     * Finger-up coordinates written in onTouchEvent and read by the card click listener; they stay
     * 0 until the first ACTION_UP.
     */
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    /**
     * Returns null in portrait, or when the bound ad is not a five-element ad.
     */
    public EndingCardFiveElementView getEndingCardFiveElementView() {
        EndingCardFiveElementView fv = null;
        if (isLandscape()) {
            if (AdTypeChecker.isFiveElementAd(adModel)) {
                fv = fiveElementView;
            }
        }
        return fv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Remember where the finger was lifted, reported with the click
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    public void setAppSize(long appSize) {
        try {
            // Integer division drops the remainder, e.g. 5,242,880 becomes 5120, followed by a
            // decoded suffix. It also reveals the divider and the size text that initViews left
            // GONE, and any exception leaves them unchanged.
            appSizeView.setText(appSize / 1024 + StringDecryptor.decode(new byte[]{}, 107));
            appSizeView.setVisibility(VISIBLE);
            downloadDivider.setVisibility(VISIBLE);
        } catch (Exception ignored) {
        }
    }

    public void setBtnClick(WidgetClickListener listener) {
        adInstallView.setOnAWClickListener(listener);
    }

    public void setBtnText(AdItem adModel) {
        this.adModel = adModel;
        adInstallView.setText(adModel);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
        // The line count is known only after layout, so the margin is adjusted inside a
        // global-layout callback.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When the description wraps to two lines the button row moves up to 23dp below
                // the score row; with one line it keeps the default 42dp.
                btnLayoutParams.topMargin = DensityUtils.dip2px(context, descView.getLineCount() > 1 ? 23 : 42);
                btnLayout.setLayoutParams(btnLayoutParams);
                // Removing the listener makes it run once per setDesc call; otherwise
                // setLayoutParams would trigger it again on every layout pass.
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setDownloadCount(String downloadCount) {
        downloadCountView.setText(downloadCount);
    }

    public void setIcon(Bitmap iconBitmap) {
        iconView.setImageBitmap(iconBitmap);
    }

    public void setScore(float score) {
        // String.valueOf prints the float as is, e.g. 4.5f shows "4.5".
        scoreView.setText(String.valueOf(score));
    }

    public void setScoreState(boolean isShow) {
        // Hides or shows the whole row, including the download count and app size.
        scoreLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void initViews(Context context) {
        this.context = context;
        int iconSizePx = DensityUtils.dip2px(context, 60);
        // The 60dp icon sits 50dp from the top in landscape and 32dp in portrait, with 16dp below
        // it.
        int topMarginPx = DensityUtils.dip2px(this.context, isLandscape()? 50 : 32);
        int bottomMarginPx = DensityUtils.dip2px(context, 16f);
        {
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSizePx, iconSizePx);
            iconParams.topMargin = topMarginPx;
            iconParams.bottomMargin = bottomMarginPx;
            iconParams.addRule(CENTER_HORIZONTAL);
            iconView = new IconImageView(this.context, 14);
            // An id must be assigned before a later view's BELOW rule refers to it; the title uses
            // this one.
            iconView.setId(AdViewUtils.generateId());
            addView(iconView, iconParams);
        }

        int horizontalPaddingPx = DensityUtils.dip2px(context, 28.0f);
        int longHorizontalPaddingPx = DensityUtils.dip2px(context, 43.0f);
        int titleBottomGapPx = DensityUtils.dip2px(context, 13.33f);
        {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Landscape uses 43dp side margins and portrait uses 28dp, for both the title and the
            // description.
            titleParams.leftMargin = isLandscape() ? longHorizontalPaddingPx : horizontalPaddingPx;
            titleParams.rightMargin = isLandscape() ? longHorizontalPaddingPx : horizontalPaddingPx;
            titleParams.bottomMargin = titleBottomGapPx;
            titleParams.addRule(CENTER_HORIZONTAL);
            titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
            titleView = new TextView(this.context);
            titleView.setId(AdViewUtils.generateId());
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setIncludeFontPadding(false);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, titleParams);
        }

        int descBottomGapPx = DensityUtils.dip2px(context, 10.0f);
        {
            RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            descParams.leftMargin = isLandscape() ? longHorizontalPaddingPx : horizontalPaddingPx;
            descParams.rightMargin = isLandscape() ? longHorizontalPaddingPx : horizontalPaddingPx;
            descParams.bottomMargin = descBottomGapPx;
            descParams.addRule(RelativeLayout.BELOW, titleView.getId());
            descParams.addRule(CENTER_HORIZONTAL);
            descView = new TextView(this.context);
            descView.setId(AdViewUtils.generateId());
            // Two lines at most, ellipsized; setDesc reads the resulting line count to pick the
            // button margin.
            descView.setMaxLines(2);
            // Adds 10px of extra spacing between lines with a multiplier of 1.
            descView.setLineSpacing(10, 1);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setIncludeFontPadding(false);
            descView.setGravity(Gravity.CENTER);
            descView.setTextColor(Color.GRAY);
            descView.setGravity(Gravity.CENTER);
            addView(descView, descParams);
        }

        {
            RelativeLayout.LayoutParams scoreLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            scoreLayoutParams.addRule(CENTER_HORIZONTAL);
            scoreLayoutParams.addRule(RelativeLayout.BELOW, descView.getId());

            scoreLayout = new LinearLayout(this.context);
            scoreLayout.setId(AdViewUtils.generateId());
            scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
            scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
            scoreLayout.setLayoutParams(scoreLayoutParams);

            Bitmap scoreIconBitmap = ImageAssetLoader.loadBitmap(context, StringDecryptor.decode(new byte[]{}, 85));
            scoreIcon = new ImageView(context);
            int scoreIconSizePx = DensityUtils.dp2px(context, 11.0F);
            LinearLayout.LayoutParams scoreIconLp = new LinearLayout.LayoutParams(scoreIconSizePx,
                    scoreIconSizePx);
            scoreIcon.setImageBitmap(scoreIconBitmap);
            scoreLayout.addView(scoreIcon, scoreIconLp);

            scoreView = new TextView(this.context);
            scoreView.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 169)));
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            scoreTextParams.setMargins(DensityUtils.dip2px(this.context, 1), 0, 0, 0);
            scoreLayout.addView(scoreView, scoreTextParams);

            // Both dividers in the row are 1dp wide and 8dp tall, with 6dp of margin on each side.
            int isDivider = DensityUtils.dip2px(this.context, 8);
            int dividerMarginPx = DensityUtils.dip2px(this.context, 6);
            scoreDivider = new View(this.context);
            scoreDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 217)));
            LinearLayout.LayoutParams scoreDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), isDivider);
            scoreDividerParams.setMargins(dividerMarginPx, 0, dividerMarginPx, 0);
            scoreLayout.addView(scoreDivider, scoreDividerParams);

            downloadCountView = new TextView(this.context);
            downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 146)));
            downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            downloadCountView.setLines(1);
            Drawable downloadIcon = ImageAssetLoader.loadDrawable(context, StringDecryptor.decode(new byte[]{}, 122));
            // If the asset fails to load, the count shows without an icon; otherwise its intrinsic
            // size is scaled by dip2px and set as the left compound drawable.
            if (downloadIcon != null) {
                int iconWidth = DensityUtils.dip2px(this.context,downloadIcon.getMinimumWidth());
                int iconHeight = DensityUtils.dip2px(this.context,downloadIcon.getIntrinsicHeight());
                downloadIcon.setBounds(0, 0, iconWidth, iconHeight);
                downloadCountView.setCompoundDrawables(downloadIcon, null, null, null);
                downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2));
            }
            scoreLayout.addView(downloadCountView);

            downloadDivider = new View(this.context);
            downloadDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 82)));
            // The divider and the size text start GONE and appear only through setAppSize.
            downloadDivider.setVisibility(GONE);
            LinearLayout.LayoutParams downloadDividerLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), isDivider);
            downloadDividerLp.setMargins(dividerMarginPx, 0, dividerMarginPx, 0);
            scoreLayout.addView(downloadDivider, downloadDividerLp);

            appSizeView = new TextView(this.context);
            appSizeView.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 244)));
            appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            appSizeView.setLines(1);
            appSizeView.setVisibility(GONE);
            scoreLayout.addView(appSizeView);

            addView(scoreLayout, scoreLayoutParams);
        }

        // Side margins for the button row are 37dp in landscape and 22dp in portrait; 22dp is also
        // used as the bottom margin here and for the five-element strip.
        int leftBey = DensityUtils.dip2px(context, 22.0f);
        int rightBey = DensityUtils.dip2px(context, 37.0f);

        {
            // A 48dp-tall row spanning the width between margins; its 42dp top margin is only a
            // default that setDesc later changes.
            RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48));
            btnLayoutParams.addRule(ALIGN_PARENT_LEFT);
            btnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
            btnLayoutParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
            btnLayoutParams.leftMargin = isLandscape() ? rightBey : leftBey;
            btnLayoutParams.rightMargin = isLandscape() ? rightBey : leftBey;
            btnLayoutParams.bottomMargin = leftBey;
            btnLayoutParams.topMargin = DensityUtils.dip2px(context, 42);
            this.btnLayoutParams = btnLayoutParams;

            btnLayout = new LinearLayout(this.context);
            btnLayout.setOrientation(LinearLayout.HORIZONTAL);
            btnLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The install view fills the whole button row.
            installViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            adInstallView = new AdInstallView(this.context);
            adInstallView.setGravity(Gravity.CENTER);
            adInstallView.setId(AdViewUtils.generateId());
            adInstallView.initStyle();
            btnLayout.addView(adInstallView, installViewParams);
            addView(btnLayout, btnLayoutParams);
        }

        // In portrait the strip is never created, which is why the getter and binders check
        // orientation before using it.
        if (isLandscape()) {
            RelativeLayout.LayoutParams fiveElementViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            fiveElementViewParams.bottomMargin = leftBey;
            fiveElementViewParams.leftMargin = leftBey;
            fiveElementViewParams.rightMargin = leftBey;
            fiveElementViewParams.addRule(ALIGN_PARENT_LEFT);
            fiveElementViewParams.addRule(ALIGN_PARENT_RIGHT);
            fiveElementViewParams.addRule(ALIGN_PARENT_BOTTOM);
            fiveElementView = new EndingCardFiveElementView(this.context);
            addView(fiveElementView, fiveElementViewParams);
            // Stays GONE until bindFiveElementView confirms a five-element ad.
            fiveElementView.setVisibility(GONE);
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        int dp30 = DensityUtils.dp2px(context, 30.0f);
        if (isLandscape()) {
            // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left
            // corners are rounded in landscape; portrait rounds all four at 30dp.
            drawable.setCornerRadii(new float[]
                    { dp30, dp30, 0, 0, 0, 0, dp30, dp30 });
        } else {
            drawable.setCornerRadius(dp30);
        }
        setBackground(drawable);
    }

    public void bindAdData(AdItem adModel, String positionId) {
        this.adModel = adModel;
        // Orientation selects the EndingCardHelper mode and the last argument (2 in landscape, 0
        // in portrait).
        AdDecorationUtils.setAdContentForType(context, adModel, titleView, positionId,
                adInstallView, this, isLandscape() ? EndingCardHelper.Mode.LANDSCAPE : EndingCardHelper.Mode.PORTRAIT,
                isLandscape () ? 2 : 0);
    }

    public void setDefaultDesc() {
        descView.setText(TextBuilder.build(ByteDecoderAlt.decode(new byte[]{}, 134),
                StringDecryptor.decode(new byte[]{}, 75),
                ByteDecoderAlt.decode(new byte[]{}, 86),
                StringDecryptor.decode(new byte[]{}, 6)));
    }

    private boolean isLandscape() {
        // Reads the current configuration on every call, so the result follows the context rather
        // than the state at construction.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Does nothing in portrait or for other ad types; otherwise it binds the strip and makes it
     * visible.
     */
    public void bindFiveElementView(AdItem adModel, String positionId) {
        this.adModel = adModel;
        if (isLandscape()) {
            if (AdTypeChecker.isFiveElementAd(adModel)) {
                fiveElementView.bindData(adModel, positionId);
                fiveElementView.setVisibility(VISIBLE);
            }
        }
    }

    public void loadIconFromBytes(byte[] bytes, File file) {
        iconView.loadImage(bytes, file);
    }

    public void setAdClickListener(AdItem adModel, final WidgetClickListener listener) {
        this.adModel = adModel;
        if(listener!=null) {
            // The icon gets the listener directly, while the rest of the card goes through the
            // click listener below.
            if(this.iconView!=null) {
                this.iconView.setOnADWidgetClickListener(listener);
            }
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    // This default object is what the listener receives if AdClickParams.create
                    // itself throws.
                    AdClickParams adParams = new AdClickParams();
                    try {
                        adParams = AdClickParams.create(
                                rawTouchX,
                                rawTouchY,
                                touchX,
                                touchY,
                                false,
                                ApiConstants.AdSlotKey.CARD_CLICK
                        );
                        adParams = adParams
                                .setArea(NativeManager.getInstance().getArea(v))
                                .setJump(NativeManager.getInstance().handlerJump(v));
                        AdUtils.fillClickCallback(v, adParams);
                    } catch (Throwable ignored) {}
                    listener.onClick(v, adParams);
                }
            }
        });

        if (isLandscape()) {
            // Checks the ad stored just above, so the strip's links report through the same
            // listener only for five-element ads in landscape.
            if (AdTypeChecker.isFiveElementAd(this.adModel)) {
                fiveElementView.setOnADWidgetClickListener(listener);
            }
        }
    }
}
