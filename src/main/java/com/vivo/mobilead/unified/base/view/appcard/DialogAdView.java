/*
 * Hosts an app-card ad whose details appear in an AppCardDialog placed beside or below the content
 * area. Each layout method builds the dialog, adds it with fixed dp dimensions, binds the ad data
 * and back-URL info, and then anchors contentLayout to the dialog's id so the content stays clear
 * of it. It then repositions the top bar and finally schedules the action view to be added 100 ms
 * later. The dialog uses the click listeners defined here, which forward to the inherited
 * dialogListener; resumeDialog, hideDialog and refreshDialogState work on the dialog once a layout
 * method has created it.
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

public class DialogAdView extends BaseAppCardView {
    /**
     * Created by createDialog from each layout method and null until one of them runs, which is
     * why resumeDialog checks it.
     */
    private AppCardDialog dialogView;

    public DialogAdView(Context context) {
        super(context);
    }

    private void addActionViewDelayed(){
        // postDelayed queues this on the UI thread to run after at least 100 ms, so the action
        // view joins contentLayout only after the current layout method has returned.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DialogAdView.this.prepareActionView();
                actionView = getActionView();
                // A null result from getActionView skips the insertion entirely.
                if (actionView != null) {
                    actionView.setId(AdViewUtils.generateId());
                    // Pins the action view to the bottom of contentLayout only when it already
                    // carries RelativeLayout params; other param types are added unchanged.
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100L);
    }

    private void createDialog() {
        dialogView = new AppCardDialog(context);
        dialogView.setScene(secondaryScene ? 3 : 1);
        // Giving the dialog dialogId lets the LEFT_OF and ABOVE rules in the layout methods anchor
        // to it, so createDialog must run before those rules are set.
        dialogView.setId(dialogId);
        dialogView.setDialogListener(dialogEventListener);
        dialogView.setBtnClick(btnClickListener);
        dialogView.setBgClick(bgClickListener);
    }

    @Override
    public void layoutRightPanel() {
        createDialog();
        // The side panel is 334 dp wide and as tall as this view, pinned to the right edge; dip2px
        // converts the dp value to pixels for the current density.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 334), RelativeLayout.LayoutParams.MATCH_PARENT);
        dialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, dialogLayoutParams);
        dialogView.showAsSidePanel();
        dialogView.bindData(adData, backUrlInfo);

        // The cast requires contentLayout to carry RelativeLayout params; LEFT_OF then ends the
        // content at the panel's left edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.setCloseTextColor(StringDecryptor.decode(new byte[]{}, 250));
        topBarView.adjustPosition(getContext(), DensityUtils.dp2px(getContext(), 20));
        topBarView.setMuteUi(muteUiState);
        // bringToFront moves the top bar to the end of the child list, so the dialog added earlier
        // is drawn beneath it.
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);

        // Scheduled last, after contentLayout already has its new rule.
        addActionViewDelayed();
    }

    @Override
    public void layoutBottomPanel() {
        createDialog();
        // Bottom variant: full width, 334 dp tall, pinned to the bottom, with the content kept
        // ABOVE it.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 334));
        dialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dialogLayoutParams);
        dialogView.showAsBottomPanel();
        dialogView.bindData(adData, backUrlInfo);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // The top bar offset here is 350.3 dp, slightly more than the 334 dp panel height.
        topBarView.adjustPosition(getContext(), DensityUtils.dp2px(getContext(), 350.3f));
        topBarView.setMuteUi(muteUiState);
        topBarView.bringToFront();

        addActionViewDelayed();
     }

    @Override
    public void layoutBottomSmallPanel() {
        createDialog();
        // This smaller bottom variant is 288 dp tall, yet it gives the top bar a larger offset of
        // 449.3 dp than the 334 dp variant does.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 288));
        dialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dialogLayoutParams);
        dialogView.showAsSmallBottomPanel();
        dialogView.bindData(adData, backUrlInfo);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.adjustPosition(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        topBarView.setMuteUi(muteUiState);
        topBarView.bringToFront();

        addActionViewDelayed();
    }

    @Override
    public void resumeDialog() {
        // Resumes only in displayMode 1; any other mode, or a dialog not yet created, leaves it
        // untouched.
        if (displayMode == 1) {
            if (dialogView != null) {
                dialogView.resume();
            }
        }
    }

    @Override
    public void hideDialog() {
        // Runs the base class's hiding first, then takes the dialog out of layout with GONE, which
        // also frees its space.
        super.hideDialog();
        dialogView.setVisibility(GONE);
    }

    @Override
    public void refreshDialogState() {
        // Once playback has finished the dialog keeps its last state; before that it is refreshed
        // from adData.
        if (!playFinished) {
            dialogView.refreshState(adData);
        }
    }

    /**
     * Forwards button clicks only when the listener, ad data and click params are all present. It
     * zeroes the offsets on the passed params and reports click area 3 after playback has
     * finished, 0 before.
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
     * Background clicks also need bgClickEnabled and always report click area 4.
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
        // Opaque black is set after the base background, so it replaces whatever the base applied.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void updateCountdown(long countdown) {
        super.updateCountdown(countdown);
    }
}
