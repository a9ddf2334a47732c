/*
 * Abstract base for an interstitial ad panel. It is a FrameLayout wrapping a root RelativeLayout
 * that holds a vertical content column, an optional strip of three privacy entries, two
 * alternative close controls, an optional looping background animation, and an ad dialog view
 * added to containerView. The constructor runs a fixed sequence: initLayout (which calls the
 * subclass hook initExtraViews between adding the corner and centre close controls), initAdViews,
 * animation setup, showAdDialog, and finally a hybrid launch call with the ad model. Subclasses
 * supply both abstract hooks and may override createRootLayout, getRootWidth and the two
 * visibility callbacks. setInterstitialStyle, together with screen orientation, decides which
 * close control shows and how far down the privacy strip sits.
 */
package com.vivo.ad.overlay;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.list.AdDialog;
import com.vivo.ad.model.AdBadge;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.FeedbackDialog;
import com.vivo.ad.view.LottieView;
import com.vivo.mobilead.video.AdEventReporter;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;
import com.vivo.mobilead.unified.base.view.adclick.AdPlainView;
import com.vivo.mobilead.unified.base.view.adclick.InterstitialTouchView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.HybridHelper;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.Logger;

public abstract class InterstitialAdView extends FrameLayout {

    /**
     * Not assigned in this class. A subclass hook must set it before showAdDialog runs, because
     * that method adds the dialog to it without a null check. The pre-draw listener measures it as
     * well.
     */
    public InterstitialTouchView containerView;
    public Button centerCloseButton;
    public OnCloseClickListener closeListener;
    /**
     * Never clickable itself; taps pass through to closeContainer, which holds the close listener.
     */
    private Button cornerCloseButton;
    private FrameLayout closeContainer;
    private LottieView lottieView;
    /**
     * Only 0 and 1 change the layout in updateCloseLayout; any other value leaves the close
     * controls as they are.
     */
    private int interstitialStyle = 0;
    /**
     * Privacy strip top margins in dp. The compact value is used whenever the centre close button
     * is shown, the wide value when the corner control is shown.
     */
    private float compactTopMargin = 20;
    private float wideTopMargin = 45;
    public WidgetClickListener widgetClickListener;

    public RelativeLayout rootLayout;
    public AdEventReporter reporter;
    /**
     * Set to 0, 1 or 2 by the first, second or third privacy entry, and passed to the feedback
     * dialog so it knows which entry was tapped.
     */
    public int clickAction;
    public LinearLayout contentLayout;
    public int adStyle;
    public TextView extraTextView;
    private LinearLayout privacyLayout;
    public TextView labelView;
    public TextView hintView;
    public TextView priceView;
    public TextView ratingView;
    public TextView countView;
    public AdDialog adDialog;
    public String positionId;
    public AdItem adModel;
    /**
     * Shared by both close controls. A tap does nothing until setOnCloseListener has supplied a
     * listener.
     */
    public Button.OnClickListener closeClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    public abstract void initAdViews();

    /**
     * Must run after initLayout, since it uses both close controls. Style 0 in portrait shows the
     * centre button 27dp below the content with a 20dp privacy margin. Style 0 in landscape swaps
     * to the corner control with a 45dp margin. Style 1 always uses the centre button, 27dp down
     * in portrait or 13dp in landscape, with a 20dp margin.
     */
    public void updateCloseLayout() {
        int dp24 = DensityUtils.dp2px(getContext(), 33);
        // The button is 33dp square. Fresh params replace those set in addCenterCloseButton.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp24, dp24);
        int orientation = DensityUtils.getOrientation(getContext());
        if (interstitialStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int dp10 = DensityUtils.dp2px(getContext(), 27);
                params.topMargin = dp10;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                centerCloseButton.setLayoutParams(params);
                centerCloseButton.setVisibility(View.VISIBLE);
                closeContainer.setVisibility(View.GONE);
                setPrivacyTopMargin(compactTopMargin);
            } else {
                closeContainer.setVisibility(View.VISIBLE);
                centerCloseButton.setVisibility(View.GONE);
                setPrivacyTopMargin(wideTopMargin);
            }
        } else if (interstitialStyle == 1) {
            centerCloseButton.setVisibility(View.VISIBLE);
            closeContainer.setVisibility(View.GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int dp10 = DensityUtils.dp2px(getContext(), 27);
                params.topMargin = dp10;
            } else {
                int dp10 = DensityUtils.dp2px(getContext(), 13);
                params.topMargin = dp10;
            }
            params.gravity = Gravity.CENTER_HORIZONTAL;
            centerCloseButton.setLayoutParams(params);
            setPrivacyTopMargin(compactTopMargin);
        }
    }

    public abstract void initExtraViews();

    public InterstitialAdView(Context context, final AdItem adModel, LinkInfo adInfo, InterstitialAdConfig adConfig, String positionId, WidgetClickListener widgetClickListener, AdEventReporter reporter, int adStyle) {
        super(context);
        this.adStyle = adStyle;
        this.reporter = reporter;
        this.adModel = adModel;
        this.positionId = positionId;
        this.widgetClickListener = widgetClickListener;

        // initLayout must come first because the animation setup and showAdDialog use rootLayout
        // and contentLayout. Until setInterstitialStyle runs, both close controls stay visible.
        initLayout();
        initAdViews();
        setupBackgroundAnimation();


        // By this point initAdViews and initExtraViews must have set containerView.
        showAdDialog(adModel, context);

        HybridHelper.launchHybridAd(context, adModel);

    }

    private void setupBackgroundAnimation() {
        // Nothing is built unless the badge is active, its animation URL is non-empty, and
        // DiskCache already holds that URL in its sub-cache. No download is started here.
        if (adModel != null && adModel.getAdDetail() != null && adModel.getAdDetail().getVideoInfo() != null) {
            AdBadge badgeInfo = adModel.getAdDetail().getVideoInfo();
            if (badgeInfo == null || !badgeInfo.isActive() || TextUtils.isEmpty(badgeInfo.getAnimationUrl()) || !DiskCache.getInstance().hasInSubCache(badgeInfo.getAnimationUrl())) {
                return;
            }

            lottieView = new LottieView(getContext());
            lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lottieView.loop(true);
            // If loading the animation from the cached path fails, the exception is logged, the
            // view is dropped, and the root keeps its default background and click setup.
            try {
                lottieView.setAnimation(DiskCache.getInstance()
                        .getSubPath(getContext(), badgeInfo.getAnimationUrl()), badgeInfo.getAnimationUrl());
            } catch (Exception e) {
                Logger.logException(e);
                lottieView = null;
                return;
            }
            lottieView.setOnCompositionLoadedListener(new LottieView.OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(boolean hasAnimation) {
                    if (!hasAnimation && rootLayout != null) {
                        rootLayout.removeView(lottieView);
                        rootLayout.setBackgroundColor(Color.TRANSPARENT);
                        if (rootLayout instanceof WidgetClickable) {
                            ((WidgetClickable) rootLayout).setOnADWidgetClickListener(null);
                        }
                        rootLayout.setClickable(false);
                        lottieView = null;
                    }
                }
            });

            // Index 0 places the animation behind the content column and the privacy strip.
            rootLayout.addView(lottieView, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            rootLayout.setBackgroundColor(ColorUtils.parseColor(badgeInfo.getBackgroundColor()));
            // Only roots that implement WidgetClickable forward taps on the animated background to
            // widgetClickListener.
            if (rootLayout instanceof WidgetClickable) {
                ((WidgetClickable) rootLayout).setOnADWidgetClickListener(widgetClickListener);
            }
        }
    }

    private View createPrivacyLayout() {
        // Builds three stacked text entries, each 10dp text with 3dp padding and a 4dp gap above
        // the second and third. Taps report the ad status and open the feedback dialog.
        privacyLayout = new LinearLayout(getContext());
        privacyLayout.setOrientation(LinearLayout.VERTICAL);
        privacyLayout.setId(AdViewUtils.generateId());

        float cornerRadius = DensityUtils.dp2px(getContext(), 3);
        // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two left corners are rounded by 3dp.
        float[] cornerRadii = new float[]{cornerRadius, cornerRadius,
                0, 0,
                0, 0, cornerRadius, cornerRadius};
        int padding = DensityUtils.dp2px(getContext(), 3);

        TextView firstEntryView = new TextView(getContext());
        firstEntryView.setText(StringDecryptor.decrypt2(new byte[]{}, 29));
        firstEntryView.setId(AdViewUtils.generateId());
        firstEntryView.setTextColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 136)));
        firstEntryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        firstEntryView.setPadding(padding, padding, padding, padding);
        Drawable firstEntryBackground = createCornerBackground(
                Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 240)), cornerRadii);
        firstEntryView.setBackground(firstEntryBackground);
        LinearLayout.LayoutParams firstEntryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView secondEntryView = new TextView(getContext());
        secondEntryView.setText(ByteDecoderAlt.decode(new byte[]{}, 96));
        secondEntryView.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 142)));
        secondEntryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        secondEntryView.setPadding(padding, padding, padding, padding);
        Drawable secondEntryBackground = createCornerBackground(
                Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 149)), cornerRadii);
        secondEntryView.setBackground(secondEntryBackground);
        LinearLayout.LayoutParams secondEntryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondEntryParams.topMargin = DensityUtils.dp2px(getContext(), 4);

        TextView thirdEntryView = new TextView(getContext());
        thirdEntryView.setText(ByteDecoderAlt.decode(new byte[]{}, 192));
        thirdEntryView.setTextColor(Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 76)));
        thirdEntryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        thirdEntryView.setPadding(padding, padding, padding, padding);
        Drawable thirdEntryBackground = createCornerBackground(
                Color.parseColor(StringDecryptor.decrypt2(new byte[]{}, 205)), cornerRadii);
        thirdEntryView.setBackground(thirdEntryBackground);
        LinearLayout.LayoutParams thirdEntryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thirdEntryParams.topMargin = DensityUtils.dp2px(getContext(), 4);

        // Combines all views into one
        privacyLayout.addView(firstEntryView, firstEntryParams);
        privacyLayout.addView(secondEntryView, secondEntryParams);
        privacyLayout.addView(thirdEntryView, thirdEntryParams);

        // Setting up click listeners
        secondEntryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 1;
                AdReportUtils.reportAdStatus(adModel, positionId);
                showFeedbackDialog();
            }
        });

        firstEntryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 0;
                AdReportUtils.reportAdStatus(adModel, positionId);
                showFeedbackDialog();
            }
        });

        thirdEntryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 2;
                AdReportUtils.reportAdStatus(adModel, positionId);
                showFeedbackDialog();
            }
        });

        return privacyLayout;
    }

    private RelativeLayout.LayoutParams getPrivacyPolicyParams() {
        // Portrait uses a 40 base and landscape 20. Both are halved before dp conversion, so the
        // strip starts 20dp or 10dp below contentLayout's top.
        int size = DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ? 20 : 40;
        size = DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE
                ? DensityUtils.dp2px(getContext(), size / 2f)
                : DensityUtils.dp2px(getContext(), size / 2f);
        // The strip is 16dp wide and sits directly left of contentLayout, top-aligned with it.
        // contentLayout must already have its id.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 16), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = size;
        params.addRule(RelativeLayout.ALIGN_TOP, contentLayout.getId());
        params.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
        return params;
    }

    /**
     * Fires before each draw until a reading succeeds. It needs positionListener and containerView
     * set and both arrays holding at least two values, then removes itself so the report happens
     * once per attach. For example, location (100, 200) and offsets (300, 400) report (100, 200,
     * 400, 600). Returning true lets the frame draw either way.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (positionListener != null && containerView != null) {
                int[] location = DeviceInfo2.getViewLocationOnScreen(containerView);
                int[] bottomRight = DeviceInfo2.getVisibleBottomRight(containerView);
                if (location != null && location.length > 1 && bottomRight != null && bottomRight.length > 1) {
                    positionListener.onPositionChanged(location[0], location[1], location[0] + bottomRight[0], location[1] + bottomRight[1]);
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            return true;
        }
    };

    private void initLayout() {
        // The root is sized to getRootWidth, wraps its height and is centred. The whole root is
        // then added to this frame at full size.
        rootLayout = createRootLayout();

        // 主布局
        RelativeLayout.LayoutParams rootLayoutParams =
                new RelativeLayout.LayoutParams(getRootWidth(), LayoutParams.WRAP_CONTENT);
        rootLayoutParams.addRule(
                RelativeLayout.CENTER_IN_PARENT);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(AdViewUtils.generateId());
        rootLayout.addView(contentLayout, rootLayoutParams);

        // The privacy strip exists only when the ad model enables it. setPrivacyTopMargin relies
        // on this same check.
        if (AdTypeChecker.isPrivacyEnabled(adModel)) {
            View privacyLayout = createPrivacyLayout();
            rootLayout.addView(privacyLayout, getPrivacyPolicyParams());
        }
        addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Order matters for contentLayout's children: the corner control comes first, then
        // whatever initExtraViews adds, then the centre button last.
        addCornerCloseButton();

        initExtraViews();
        addCenterCloseButton();
    }

    public Drawable createCornerBackground(int color, float[] cornerRadii) {
        // A solid fill with per-corner radii, used as the background of each privacy entry.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(cornerRadii);
        return background;
    }

    public void showAdDialog(AdItem item, Context context) {
        // The builder's show and dismiss events are forwarded to onAdDialogVisible as true and
        // false.
        AdDialog.AdDialogBuilder builder = new AdDialog.AdDialogBuilder(context, item, positionId);
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onAdDialogVisible(true);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAdDialogVisible(false);
            }
        });

        // The first call builds the dialog view and adds it right-aligned in containerView. Later
        // calls update that same view from the new builder, so repeated calls never add a second
        // one.
        if (adDialog == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adDialog = builder.build();
            adDialog.setId(AdViewUtils.generateId());
            containerView.addView(adDialog, layoutParams);
        } else {
            adDialog.update(builder);
        }
    }

    public void setPrivacyTopMargin(float topMargin) {
        // Does nothing when the ad disables the privacy strip or the strip was never built. The
        // value is given in dp and converted here.
        if (!AdTypeChecker.isPrivacyEnabled(adModel)) {
            return;
        }
        if (privacyLayout != null) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) privacyLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), topMargin);
            privacyLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Subclasses can return another RelativeLayout. If it implements WidgetClickable, the
     * animation setup wires widget clicks to it.
     */
    public RelativeLayout createRootLayout() {
        return new AdPlainView(getContext());
    }

    /**
     * Empty hook that subclasses can override to react to the ad dialog opening (true) or closing
     * (false).
     */
    public void onAdDialogVisible(boolean visible) {

    }

    private void showFeedbackDialog() {
        // A new dialog is created on each tap and shown with the current clickAction. Its show and
        // dismiss events call onFeedbackVisible.
        FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), adModel, positionId);
        feedbackDialog.setListener(new FeedbackDialog.FeedbackDialogListener() {
            @Override
            public void onShow() {
                onFeedbackVisible(true);
            }

            @Override
            public void dismiss() {
                onFeedbackVisible(false);
            }
        });
        feedbackDialog.show(clickAction);
    }

    /**
     * Empty hook for subclasses, called with true when the feedback dialog shows and false when it
     * is dismissed.
     */
    public void onFeedbackVisible(boolean visible) {

    }

    public void addCenterCloseButton() {
        // The button is 33dp square and sits 27dp below the preceding content, centred
        // horizontally. It is appended as the last child of contentLayout.
        centerCloseButton = new Button(getContext());
        Drawable emptyDrawable = ImageAssetLoader.loadDrawable(getContext(), ByteDecoderAlt.decode(new byte[]{}, 1));
        centerCloseButton.setBackgroundDrawable(emptyDrawable);
        int dp24 = DensityUtils.dp2px(getContext(), 33);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp24, dp24);
        int dp10 = DensityUtils.dp2px(getContext(), 27);
        layoutParams.topMargin = dp10;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        centerCloseButton.setLayoutParams(layoutParams);
        contentLayout.addView(centerCloseButton);
        centerCloseButton.setOnClickListener(closeClickListener);
    }

    public void addCornerCloseButton() {
        // A 15.33dp button, right-aligned and centred vertically inside a 25dp square container.
        // The container is right-aligned in contentLayout and takes the taps.
        int dp13 = DensityUtils.dp2px(getContext(), 15.33F);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp13, dp13);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        cornerCloseButton = new Button(getContext());
        cornerCloseButton.setClickable(false);
        Drawable emptyDrawable = ImageAssetLoader.loadDrawable(getContext(), ByteDecoderAlt.decode(new byte[]{}, 187));
        cornerCloseButton.setBackgroundDrawable(emptyDrawable);
        cornerCloseButton.setLayoutParams(layoutParams);

        int dimensionSize = DensityUtils.dp2px(getContext(), 25);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(dimensionSize, dimensionSize);
        containerLayoutParams.gravity = Gravity.RIGHT;
        closeContainer = new FrameLayout(getContext());
        closeContainer.setLayoutParams(containerLayoutParams);
        closeContainer.addView(cornerCloseButton);
        contentLayout.addView(closeContainer);
        closeContainer.setOnClickListener(closeClickListener);
    }

    public int getRootWidth() {
        // The default root width is 266.67dp; subclasses may override it.
        return DensityUtils.dp2px(getContext(), 266.67F);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the one-shot listener again, so the bounds are reported again
        // after a re-attach.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Returns -1 before rootLayout exists. This is distinct from View's VISIBLE, INVISIBLE and
     * GONE constants.
     */
    public int getViewVisible() {
        if (rootLayout != null) {
            return rootLayout.getVisibility();
        }
        return -1;
    }

    public boolean isAnimationPlaying() {
        // True only when the animation view was kept, is attached and has a drawable. It becomes
        // false after a failed load or an empty composition clears it.
        return (lottieView != null && lottieView.isAttachedToWindow() && lottieView.getDrawable() != null);
    }

    public void setInterstitialStyle(int style) {
        // The style is stored and applied straight away, so this must be called after construction
        // has built the close controls.
        this.interstitialStyle = style;
        updateCloseLayout();
    }

    public interface OnCloseClickListener {
        void onClose();
    }

    public interface OnPositionListener {
        void onPositionChanged(int left, int top, int right, int bottom);
    }

    public OnPositionListener positionListener;

    public void setOnCloseListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Registers the receiver of the one-shot screen-bounds report made by the pre-draw listener.
     */
    public void setOnShowListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }
}
