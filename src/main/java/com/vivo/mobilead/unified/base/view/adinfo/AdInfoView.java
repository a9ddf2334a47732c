/*
 * Builds the pieces of an ad's info area: a link row of text entries with underlined actions, a
 * close button, a rating/duration/package-size row, and an action button row. The static dipN
 * fields are pixel sizes that initDimens computes from mScale. createLinkRow and
 * createRatingSizeRow read dip4 and dip6, so initDimens has to run before them. Each underlined
 * action in the link row stores a clickType, reports the ad, and then opens a FeedbackDialog that
 * receives that clickType. The getBtn* overrides add btnComponent's alpha, bounds or JSON to what
 * the base class reports.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.ClickableLinearLayout;
import com.vivo.ad.view.FeedbackDialog;
import com.vivo.ad.view.ProgressTextView;
import com.vivo.ad.view.RoundGifImageView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.adclick.BlackClickAdView;
import com.vivo.mobilead.unified.base.view.adclick.ClickAdView;
import com.vivo.mobilead.unified.base.view.adclick.ConditionalClickPanelView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Abstract base for ad info views that adds row builders and button-metric reporting on top of
 * AdBaseView.
 */
public abstract class AdInfoView extends AdBaseView {
    private FeedbackDialog dialog;
    private int clickType;
    /**
     * Source of the alpha, bounds and JSON info returned by the getBtn* overrides. Nothing in this
     * class assigns it, so it must be set before those methods are called.
     */
    public ConditionalClickPanelView btnComponent;
    /**
     * These dipN fields are static, so every instance shares them and the most recent initDimens
     * call sets their pixel values for all views.
     */
    public static int dip3;
    public static int dip4;
    public static int dip5;
    public static int dip6;
    public static int dip8;
    public static int dip8Point67;
    public static int dip10;
    public static int dip12;
    public static int dip13;
    public static int dip37;
    public static int dip44;
    public static int dip50;
    public static int dip53;
    public static int dip60;
    public static int dip66;
    public static int dip71;
    public static int dip98;
    public static int dip100;
    public static int dip212;
    public static int dip783;
    public static int dip144;
    public AdInfoView(Context context) {
        super(context);
    }
    public AdInfoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }
    /**
     * Passes a null rect, which makes createButtonRow use the rounded 4dp-corner action view.
     */
    public LinearLayout createDefaultButtonRow(AdItem adItem, AdParams adParams, boolean showCloseBtn) {
        return createButtonRow(adItem, adParams, showCloseBtn, null);
    }

    @Override
    public void initDimens(AdItem adItem, AdParams adParams) {
        // Each size is dip2px(n * mScale); with mScale 1.5, dip4 is the pixel value of 6dp on this
        // device.
        dip3 = DensityUtils.dip2px(mContext, mScale * 3);
        dip4 = DensityUtils.dip2px(mContext, mScale * 4);
        dip5 = DensityUtils.dip2px(mContext, mScale * 5);
        dip6 = DensityUtils.dip2px(mContext, mScale * 6);
        dip8 = DensityUtils.dip2px(mContext, mScale * 8);
        dip8Point67 = DensityUtils.dip2px(mContext, mScale * 8.67f);
        dip10 = DensityUtils.dip2px(mContext, mScale * 10);
        dip12 = DensityUtils.dip2px(mContext, mScale * 12);
        dip13 = DensityUtils.dip2px(mContext, mScale * 13);
        DensityUtils.dip2px(mContext, mScale * 16);
        dip37 = DensityUtils.dip2px(mContext, mScale * 37);
        dip44 = DensityUtils.dip2px(mContext, mScale * 44);
        dip50 = DensityUtils.dip2px(mContext, mScale * 50);
        dip53 = DensityUtils.dip2px(mContext, mScale * 53);
        dip60 = DensityUtils.dip2px(mContext, mScale * 60);
        dip66 = DensityUtils.dip2px(mContext, mScale * 66);
        dip71 = DensityUtils.dip2px(mContext, mScale * 71);
        dip98 = DensityUtils.dip2px(mContext, mScale * 98);
        dip100 = DensityUtils.dip2px(mContext, mScale * 100);
        dip144 = DensityUtils.dip2px(mContext, mScale * 144);
        dip212 = DensityUtils.dip2px(mContext, mScale * 212);
        dip783 = DensityUtils.dip2px(mContext, mScale * 783);
    }

    /**
     * Title priority is link info title for link ads, then feedback title, then image info name. A
     * null item or no source gives "".
     */
    public String getAdTitle(AdItem adItem) {
        if (adItem != null) {
            if (AdTypeChecker.isLinkAd(adItem)) {
                return adItem.getLinkInfo().getTitle();
            } else if (adItem.getFeedback() != null){
                return adItem.getFeedback().getTitle();
            } else if (adItem.getImageInfo() != null) {
                return adItem.getImageInfo().getName();
            } else {
                return "";
            }
        }
        return "";
    }

    @Override
    public String getBtnAlpha() {
        // When the parent value is empty or equals a fixed decoded string, only this button's
        // alpha percent is returned. Otherwise the parent value, a decoded string, and the alpha
        // are concatenated.
        String btnAlphaParent = super.getBtnAlpha();
        if(StringDecryptor.decrypt2(new byte[]{}, 248).equals(btnAlphaParent) || TextUtils.isEmpty(btnAlphaParent)) {
            btnAlphaParent = String.valueOf(ViewUtils.getAlphaPercent(btnComponent));
        } else {
            btnAlphaParent = btnAlphaParent + ByteDecoderAlt.decode(new byte[]{}, 127) + ViewUtils.getAlphaPercent(btnComponent);
        }
        return btnAlphaParent;
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns btnComponent's JSON info from AdUtils in place of the base implementation.
        return AdUtils.toJsonInfo(btnComponent);
    }

    @Override
    public String getBtnCoordinate() {
        // Same merge as getBtnAlpha. An empty parent coordinate is replaced by btnComponent's
        // bounds, and a non-empty one is joined with a decoded string and those bounds.
        String btnCoordinate = super.getBtnCoordinate();
        if (TextUtils.isEmpty(btnCoordinate)) {
            btnCoordinate = ViewUtils.getViewBounds(btnComponent);
        } else {
            btnCoordinate = btnCoordinate + ByteDecoderAlt.decode(new byte[]{}, 71) + ViewUtils.getViewBounds(btnComponent);
        }
        return btnCoordinate;
    }

    /**
     * Static entry point used by the link row's click listeners to open the feedback dialog.
     */
    public static void triggerDialog(AdInfoView adInfoView) {
        adInfoView.showDialog();
    }

    /**
     * Stores the clickType that the next showDialog call passes to FeedbackDialog.show, and
     * returns that same value.
     */
    public static int setClickType(AdInfoView adInfoView, int clickType) {
        adInfoView.clickType = clickType;
        return clickType;
    }
    /**
     * Does nothing without an ad item or when the hosting Activity is finishing, so no dialog is
     * attached to a closing window.
     */
    private void showDialog() {
        if (mAdItem == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // A new dialog is built on each call. A missing AdParams passes an empty source append.
        dialog = new FeedbackDialog(getContext(), mAdItem, mAdParams == null ? "" : mAdParams.getSourceAppend());
        if (!dialog.isShowing()) {
            try {
                // Any exception from showing the dialog is logged and not rethrown, so the click
                // handler cannot crash the view.
                dialog.show(clickType);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
    /**
     * Returns null when the item has no LinkInfo. isBlack picks BlackClickAdView or ClickAdView as
     * the horizontal container.
     */
    public LinearLayout createLinkRow(final AdItem adItem, boolean isBlack, final String source, int logoMaxWidth, int tagMaxWidth, int color, boolean withShadow) {
        if (adItem == null || adItem.getLinkInfo() == null) {
            return null;
        }
        ClickableLinearLayout linkLayout;
        if (isBlack) {
            linkLayout = new BlackClickAdView(mContext);
        } else {
            linkLayout = new ClickAdView(mContext);
        }
        linkLayout.setOrientation(LinearLayout.HORIZONTAL);
        final LinkInfo info = adItem.getLinkInfo();
        // One LayoutParams instance is shared by every separator. Its height is 10dp scaled by
        // mScale, its width is 0.5dp unscaled, and it has dip4 margins on both sides.
        LinearLayout.LayoutParams linkSplitLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkSplitLp.height = DensityUtils.dip2px(mContext, mScale * 10);
        linkSplitLp.width = DensityUtils.dip2px(mContext, 0.5f);
        linkSplitLp.leftMargin = dip4;
        linkSplitLp.rightMargin = dip4;
        // Truncated to int. With mScale 1.2 the text size is 9 * 1.2 = 10.8, which becomes 10dp.
        int textSize = (int) (9 * mScale);
        // The first entry and its separator are added only when getLogoUrl is non-empty. The text
        // shown is that string itself.
        if (!TextUtils.isEmpty(info.getLogoUrl())) {
            TextView logo = new TextView(mContext);
            logo.setIncludeFontPadding(false);
            logo.setSingleLine();
            logo.setEllipsize(TextUtils.TruncateAt.END);
            logo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            logo.setTextColor(color);
            logo.setMaxWidth(logoMaxWidth);
            logo.setText(info.getLogoUrl());
            linkLayout.addView(logo);
            if (withShadow) {
                logo.setShadowLayer(4.0f, 0, 4, 0x4d000000);
            }
            View logoSeparator = new View(mContext);
            logoSeparator.setBackgroundColor(color);
            linkLayout.addView(logoSeparator, linkSplitLp);
        }
        if (!TextUtils.isEmpty(info.getTag())) {
            TextView tagText = new TextView(mContext);
            tagText.setIncludeFontPadding(false);
            tagText.setSingleLine();
            tagText.setEllipsize(TextUtils.TruncateAt.END);
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tagText.setTextColor(color);
            tagText.setMaxWidth(tagMaxWidth);
            // The tag is shown after a fixed decoded prefix and is capped at tagMaxWidth with an
            // end ellipsis.
            tagText.setText(ByteDecoderAlt.decode(new byte[]{}, 196) + info.getTag());
            linkLayout.addView(tagText);
            if (withShadow) {
                tagText.setShadowLayer(4.0f, 0, 4, 0x4d000000);
            }
            View tagSeparator = new View(mContext);
            tagSeparator.setBackgroundColor(color);
            linkLayout.addView(tagSeparator, linkSplitLp);
        }
        TextView report = new TextView(mContext);
        report.setIncludeFontPadding(false);
        report.setSingleLine();
        report.setEllipsize(TextUtils.TruncateAt.END);
        report.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        report.setTextColor(color);
        report.setText(StringDecryptor.decrypt2(new byte[]{}, 244));
        report.setPaintFlags(report.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // clickType 0: sets the type, reports the ad status with the given source, then opens the
        // dialog. The type must be set first because showDialog reads it.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickType(AdInfoView.this, 0);
                AdReportUtils.reportAdStatus(adItem, source);
                triggerDialog(AdInfoView.this);
            }
        });
        linkLayout.addView(report);
        View reportSeparator = new View(mContext);
        reportSeparator.setBackgroundColor(color);
        linkLayout.addView(reportSeparator, linkSplitLp);
        TextView complaint = new TextView(mContext);
        complaint.setIncludeFontPadding(false);
        complaint.setSingleLine();
        complaint.setEllipsize(TextUtils.TruncateAt.END);
        complaint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        complaint.setTextColor(color);
        complaint.setText(StringDecryptor.decrypt2(new byte[]{}, 42));
        complaint.setPaintFlags(complaint.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same sequence as the first action, but with clickType 1.
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickType(AdInfoView.this, 1);
                AdReportUtils.reportAdStatus(adItem, source);
                triggerDialog(AdInfoView.this);
            }
        });
        linkLayout.addView(complaint);
        View complaintSeparator = new View(mContext);
        complaintSeparator.setBackgroundColor(color);
        linkLayout.addView(complaintSeparator, linkSplitLp);
        TextView feedback = new TextView(mContext);
        feedback.setIncludeFontPadding(false);
        feedback.setSingleLine();
        feedback.setEllipsize(TextUtils.TruncateAt.END);
        feedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        feedback.setTextColor(color);
        feedback.setText(StringDecryptor.decrypt2(new byte[]{}, 123));
        feedback.setPaintFlags(feedback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same sequence again, with clickType 2. This is the last entry, so no separator follows
        // it.
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickType(AdInfoView.this, 2);
                AdReportUtils.reportAdStatus(adItem, source);
                triggerDialog(AdInfoView.this);
            }
        });
        linkLayout.addView(feedback);
        // The container gets the base widget click listener. The three action entries keep their
        // own listeners.
        linkLayout.setOnADWidgetClickListener(mAdWidgetClickListener);
        // Shadow is applied to the three action entries here. The logo and tag entries get theirs
        // when they are created.
        if (withShadow) {
            feedback.setShadowLayer(4.0f, 0, 4, 0x4d000000);
            complaint.setShadowLayer(4.0f, 0, 4, 0x4d000000);
            report.setShadowLayer(4.0f, 0, 4, 0x4d000000);
        }
        return linkLayout;
    }

    /**
     * With mCanClm the button uses 2dp padding, a rounded tinted background and an 11.3dp icon.
     * Without it, the button uses 6dp padding, no background and an 8dp icon.
     */
    public RelativeLayout createCloseButton(boolean mCanClm) {
        int paddingPixel = DensityUtils.dip2px(getContext(), mCanClm ? 2 : 6);
        // Replaces the inherited mCloseView field, so the last created close button is the one the
        // base class holds.
        mCloseView = new RelativeLayout(getContext());
        if (mCanClm) {
            float radius = DensityUtils.dip2px(getContext(), 4);
            // setCornerRadii takes an x and y radius for each of four corners, so eight equal
            // values give uniform 4dp rounding.
            float[] radiusList = new float[] { radius, radius, radius, radius, radius, radius, radius, radius};

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 113)));
            gradientDrawable.setCornerRadii(radiusList);
            mCloseView.setBackgroundDrawable(gradientDrawable);
        }

        mCloseView.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

        mCloseView.setContentDescription(StringDecryptor.decrypt2(new byte[]{}, 194));

        ImageView imageView = new ImageView(getContext());

        String imgName = mCanClm ? ByteDecoderAlt.decode(new byte[]{}, 74) : StringDecryptor.decrypt2(new byte[]{}, 34);

        imageView.setImageDrawable(ImageAssetLoader.loadDrawable(getContext(), imgName));

        int size = DensityUtils.dp2px(getContext(), mCanClm ? 11.3f : 8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        mCloseView.addView(imageView, params);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to the inherited mCloseClickListener, which must be set before the
                // button is tapped.
                mCloseClickListener.onClick(view);
            }
        });

        return mCloseView;
    }

    @Override
    public LinearLayout createRatingSizeRow(LinkInfo info) {
        // A null LinkInfo returns null and no row is built.
        if (info == null) {
            return null;
        }
        LinearLayout ratingSizeLine = new LinearLayout(mContext);
        ratingSizeLine.setOrientation(LinearLayout.HORIZONTAL);
        ratingSizeLine.setGravity(Gravity.CENTER_VERTICAL);

        // The rating icon, rating value, duration and two separators appear only for video ads.
        // Other ads show only the package size.
        if (mAdItem.isVideoType() && info != null) {
            Bitmap bitmap = ImageAssetLoader.loadBitmap(mContext,
                    ByteDecoderAlt.decode(new byte[]{}, 31));
            ImageView view = new ImageView(mContext);
            int dp9 = DensityUtils.dp2px(mContext, mScale * 9);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp9, dp9);
            view.setImageBitmap(bitmap);
            ratingSizeLine.addView(view, params);
            TextView ratingTv = new TextView(getContext());
            ratingTv.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 237)));
            ratingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mScale * 10);
            float rating = info.getRating();
            // Rounded to one decimal: a rating of 4.26 becomes 42.6, rounds to 43, and displays as
            // 4.3.
            ratingTv.setText(String.valueOf(Math.round(rating * 10f) / 10f));
            LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingParams.setMargins(DensityUtils.dip2px(getContext(), mScale * 1), 0, 0,
                    0);
            ratingSizeLine.addView(ratingTv, ratingParams);

            // 分割
            View splitLine = new View(getContext());
            splitLine.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 35)));
            // Separator is 1dp wide and dip6 tall, with dip6 margins left and right.
            params = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(getContext(), 1), dip6);
            params.setMargins(dip6, 0, dip6, 0);
            ratingSizeLine.addView(splitLine, params);
            TextView timeTv = new TextView(getContext());
            timeTv.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 208)));
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mScale * 10);
            // Duration text comes from the inherited getFormattedTime for this LinkInfo, kept to
            // one line.
            String formatTime = getFormattedTime(info);
            timeTv.setText(formatTime);
            timeTv.setLines(1);
            Drawable timeDrawable = ImageAssetLoader.loadDrawable(mContext,
                    StringDecryptor.decrypt2(new byte[]{}, 139));
            // The duration icon is drawn left of the text only when the asset loads, with dip4
            // padding between them.
            if (timeDrawable != null) {
                timeDrawable.setBounds(0, 0, DensityUtils.dip2px(getContext(),
                                timeDrawable.getMinimumWidth()),
                        DensityUtils.dip2px(getContext(),
                                timeDrawable.getIntrinsicHeight()));
                timeTv.setCompoundDrawables(timeDrawable, null, null, null);
                timeTv.setCompoundDrawablePadding(dip4);
            }
            ratingSizeLine.addView(timeTv);

            // 分割
            splitLine = new View(getContext());
            splitLine.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 214)));
            params = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(getContext(), 1), dip6);
            params.setMargins(dip6, 0, dip6, 0);
            ratingSizeLine.addView(splitLine, params);
        }
        // 包大小
        TextView sizeTv = new TextView(mContext);
        sizeTv.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 183)));
        sizeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mScale * 10);
        // Integer division by 1024 drops the remainder, so an app size of 5,000,000 shows as 4882
        // followed by a decoded suffix.
        long packageSize = info.getAppSize() / 1024L;
        sizeTv.setText(packageSize + StringDecryptor.decrypt2(new byte[]{}, 182));
        sizeTv.setLines(1);
        ratingSizeLine.addView(sizeTv);
        return ratingSizeLine;
    }

    /**
     * A null or empty rect uses createRoundedButtonRow; otherwise rect supplies the action view's
     * corner radii. The action view is wrap-content wide and 15dp tall, with no mScale applied.
     */
    public LinearLayout createButtonRow(AdItem adItem, AdParams adParams, boolean showCloseBtn, float[] rect) {
        LinearLayout actionLine = new LinearLayout(getContext());
        actionLine.setOrientation(LinearLayout.HORIZONTAL);
        actionLine.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(-2, DensityUtils.dip2px(mContext, 15));
        actionLp.gravity = Gravity.CENTER;
        if (rect == null || rect.length == 0) {
            actionLine.addView(createRoundedButtonRow(adItem, adParams), actionLp);
        } else {
            actionLine.addView(createActionView(adItem, adParams, rect), actionLp);
        }
        // The optional close button uses the rounded style. Its left margin is 7dp and its right
        // margin 13.67dp, both multiplied by mScale.
        if (showCloseBtn) {
            int closeMarginLeft = DensityUtils.dip2px(getContext(), (7 * mScale));
            int closeMarginRight = DensityUtils.dip2px(getContext(), (13.67f * mScale));
            RelativeLayout closeBtn = createCloseButton(true);
            LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(-2, -2);
            closeLp.setMargins(closeMarginLeft, 0, closeMarginRight, 0);
            actionLine.addView(closeBtn, closeLp);
        }
        return actionLine;
    }

    @Override
    public GradientDrawable createBackground(float[] pixels) {
        // Keeps the base shape and corner setup and replaces only its fill color.
        GradientDrawable background = super.createBackground(pixels);
        background.setColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 226)));
        return background;
    }

    @Override
    public ProgressTextView createProgressView(Context context) {
        ProgressTextView progressView = new ProgressTextView(getContext());
        // White text sized 10 * mScale truncated to int, with 4 * mScale dp horizontal padding and
        // no vertical padding.
        progressView.setTextStyle((int) (10 * mScale), Color.WHITE);
        int padding = DensityUtils.dip2px(getContext(), (4 * mScale));
        progressView.setPadding(padding, 0, padding, 0);
        return progressView;
    }

    @Override
    public LinearLayout createRoundedButtonRow(AdItem adItem, AdParams adParams) {
        // Applies the same 4dp radius to all four corners, given as eight x/y values.
        float leftTop = DensityUtils.dip2px(getContext(), 4);
        return createActionView(adItem, adParams, new float[]{leftTop, leftTop, leftTop, leftTop, leftTop, leftTop, leftTop, leftTop});
    }

    /**
     * The loader's callbacks may run off the UI thread, so each result is posted to this view
     * before touching the target. A null target is ignored.
     */
    public void loadImageInto(final RoundGifImageView target, String videoLogoUrl) {
        ImageLoader.getInstance().load(videoLogoUrl, new ImageCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (target != null) {
                            target.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onGifLoaded(String url, final byte[] gifData, final File file) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (target != null) {
                            // The overlay color is set before the GIF data so it is in place when
                            // the GIF is applied.
                            target.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 25)));
                            target.setGifData(gifData, file);
                        }
                    }
                });

            }
        });
    }

}
