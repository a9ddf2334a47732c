/*
 * Hosts an app-card ad whose details appear in a SuperBannerCard placed to the right of or below
 * the content area. Both layout methods size the card to 70% of the larger screen dimension, add
 * and bind it, and anchor contentLayout beside or above it by its id. They then lift the top bar
 * and add the action view 100 ms later. The card is kept in the inherited bannerView field and
 * receives the click listeners defined here, which forward to dialogListener.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class SuperBannerAdView extends BaseAppCardView {

    public SuperBannerAdView(Context context) {
        super(context);
    }

    private void addActionViewDelayed(){
        // After at least 100 ms on the UI thread, the action view gets a fresh id, is pinned to
        // the bottom when it has RelativeLayout params, and joins contentLayout; a null action
        // view is skipped.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                SuperBannerAdView.this.prepareActionView();
                actionView = SuperBannerAdView.this.getActionView();
                if (actionView != null) {
                    actionView.setId(AdViewUtils.generateId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    SuperBannerAdView.this.contentLayout.addView(actionView);
                }
            }
        }, 100L);
    }

    /**
     * Must run before the card is added, because the id taken from dialogId is what the LEFT_OF
     * and ABOVE rules anchor to.
     */
    private void createDialog() {
        bannerView = new SuperBannerCard(context);
        bannerView.setScene(secondaryScene ? 3 : 1);
        bannerView.setId(dialogId);
        bannerView.setDialogListener(dialogEventListener);
        bannerView.setBtnClick(btnClickListener);
        bannerView.setBgClick(bgClickListener);
    }

    /**
     * Takes the larger screen dimension, so the result is the same in either orientation; for a
     * 1080 x 2345 screen it gives (int)(2345 x 0.7) = 1641 pixels, with the fraction truncated.
     */
    private int getSuperBiggerBannerMaxProportion() {
        int max = Math.max(DensityUtils.getScreenWidth(getContext()),
                DensityUtils.getScreenHeight(getContext()));
        return (int) (max * 0.7f);
    }

    @Override
    public void layoutFullWidthBanner() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        createDialog();
        // Full-width variant: the card takes that length as its width and spans the full height,
        // pinned right, so the content occupies what remains on the left.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(superBiggerBannerMaxProportion, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(bannerView, dialogLayoutParams);
        bannerView.bindData(adData, backUrlInfo);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, bannerView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // Three style values go to the top bar here, whereas the full-height variant sets no
        // style.
        topBarView.applyStyle(StringDecryptor.decode(new byte[]{}, 70), StringDecryptor.decode(new byte[]{}, 73), StringDecryptor.decode(new byte[]{}, 241));
        topBarView.adjustPosition(getContext(), DensityUtils.dp2px(getContext(), 20));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void layoutFullHeightBanner() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        createDialog();
        // Full-height variant: the same length becomes the card's height at full width, pinned to
        // the bottom, with the content kept above it.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, superBiggerBannerMaxProportion);
        dialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(bannerView, dialogLayoutParams);
        bannerView.bindData(adData, backUrlInfo);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, bannerView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // Unlike the fixed dp offsets elsewhere, this offset tracks the card height: the computed
        // length minus 6.67 dp in pixels, for example 1641 px minus that amount.
        topBarView.adjustPosition(getContext(), superBiggerBannerMaxProportion - DensityUtils.dp2px(getContext(), 6.67f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void resumeDialog() {
        // Resumes only in displayMode 1, and only once a layout method has created the card.
        if (displayMode == 1) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
        // The null check lets hiding run even when no layout method has created the card.
        if (bannerView != null) {
            bannerView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshDialogState() {
        // Refreshed from adData only while playback has not finished.
        if (!playFinished) {
            bannerView.refreshState(adData);
        }
    }

    /**
     * Forwards only when the listener, ad data and params are all present. It zeroes the offsets
     * on the passed params and reports click area 3 after playback has finished, 0 before.
     */
    public final WidgetClickListener btnClickListener = new WidgetClickListener() {
        @Override
        public void onClick(View v, AdClickParams adParams) {
            if (dialogListener != null && adData != null && adParams != null) {
                int clickArea = playFinished ? 3 : 0;
                adParams.setOffsetX(0.0D).setOffsetY(0.0D);
                dialogListener.onButtonClick(adParams, clickArea);
            }
        }
    };

    /**
     * Background clicks also require bgClickEnabled and report click area 4.
     */
    public final WidgetClickListener bgClickListener = new WidgetClickListener() {
        @Override
        public void onClick(View v, AdClickParams adParams) {
            if (dialogListener != null && bgClickEnabled && adData != null && adParams != null) {
                dialogListener.onBackgroundClick(adParams, 4);
            }
        }
    };

    @Override
    public void loadAd(AdItem adItem, BackUrlInfo backUrlInfo, String videoLocalPath, int videoDuration, int style, boolean h_open) {
        super.loadAd(adItem, backUrlInfo, videoLocalPath, videoDuration, style, h_open);
    }

    @Override
    public void applyBackground() {
        super.applyBackground();
        // Opaque white replaces the background after the base class applies its own.
        setBackgroundColor(0xFFFFFFFF);
    }
}
