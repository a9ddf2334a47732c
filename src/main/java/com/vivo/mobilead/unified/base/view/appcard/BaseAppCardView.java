/*
 * loadAd stores the ad and back link, calls applyBackground, then picks layout hooks by the
 * orientation at that moment: right panel and full-width banner in landscape, bottom panel and
 * full-height banner in portrait. Every hook is empty here, and layoutBottomSmallPanel is not
 * called by loadAd. The constructor builds the full-size content layout and pins the top bar over
 * it. prepareActionView builds the action button lazily and only once.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.dialog.FeedbackDialogListener;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.adclick.AdRootClickView;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DeviceInfo2;

/**
 * An ad whose video plays in the content area with an app card beside it (landscape) or under it
 * (portrait), a top bar with close and mute, and an action button over the video. Subclasses lay
 * out their card in the layout* methods; clicks on the card go to the {@link AppCardListener}.
 */
public class BaseAppCardView extends RelativeLayout {

    /** Told of a click on the card's button or on its ground, with what the click carried. */
    public interface AppCardListener {
        void onButtonClick(AdClickParams params, int clickArea);

        void onBackgroundClick(AdClickParams params, int clickArea);
    }

    protected final Context context;
    protected final RelativeLayout contentLayout;
    protected final TopBarView topBarView;
    /**
     * A new id is taken for each instance when it is constructed.
     */
    protected final int dialogId = AdViewUtils.generateId();
    protected View actionView;
    protected SuperBannerCard bannerView;
    protected AdItem adData;
    protected BackUrlInfo backUrlInfo;
    protected int displayMode;
    protected boolean secondaryScene;
    protected boolean muteUiState;
    protected boolean playFinished;
    protected boolean bgClickEnabled;
    protected AppCardListener dialogListener;
    protected FeedbackDialogListener dialogEventListener;

    public BaseAppCardView(Context context) {
        super(context);
        this.context = context;
        contentLayout = new RelativeLayout(context);
        // Added before the top bar, so the bar draws above the content.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topBarView = new TopBarView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        // The bar is pinned to the bottom-right corner; TopBarView.adjustPosition then raises it
        // by a bottom margin.
        barParams.addRule(ALIGN_PARENT_RIGHT);
        addView(topBarView, barParams);
    }

    public void loadAd(AdItem adItem, BackUrlInfo backUrlInfo, String videoLocalPath, int videoDuration, int style, boolean h_open) {
        this.adData = adItem;
        this.backUrlInfo = backUrlInfo;
        applyBackground();
        // Orientation is read only at load time, so rotating afterwards does not re-run these
        // layouts.
        if (DeviceInfo2.isLandscape(context)) {
            layoutRightPanel();
            layoutFullWidthBanner();
        } else {
            layoutBottomPanel();
            layoutFullHeightBanner();
        }
    }

    public void prepareActionView() {
        // Once built, the button is kept even if the orientation changes later, so its text size
        // stays as it was first styled.
        if (actionView == null) {
            AdRootClickView button = new AdRootClickView(context);
            if (DeviceInfo2.isLandscape(context)) {
                button.applyLandscapeStyle();
            } else {
                button.applyPortraitStyle();
            }
            // These are RelativeLayout params with no rules; the button is not added to the view
            // here, and callers get it through getActionView.
            button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            actionView = button;
        }
    }

    public View getActionView() {
        return actionView;
    }

    public void applyBackground() {
    }

    public void layoutRightPanel() {
    }

    public void layoutBottomPanel() {
    }

    public void layoutBottomSmallPanel() {
    }

    public void layoutFullWidthBanner() {
    }

    public void layoutFullHeightBanner() {
    }

    public void updateCountdown(long countdown) {
        // The refresh hook runs on every tick, before the check.
        refreshDialogState();
        // A countdown of zero or less marks the play finished, and nothing in this class sets it
        // back to false.
        if (countdown <= 0) {
            playFinished = true;
        }
    }

    public void resumeDialog() {
    }

    public void hideDialog() {
    }

    public void refreshDialogState() {
    }
}
