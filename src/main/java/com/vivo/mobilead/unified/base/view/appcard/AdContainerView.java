/*
 * Lays out an AppCardView next to or under the superclass content area and passes the card's
 * clicks on to dialogListener. Each of the two layout methods builds the card through
 * createCardView, sizes it to 70% of the screen, binds adData, places contentLayout beside it,
 * adjusts the top bar, and schedules the superclass action view to be added 100 ms later. The
 * card's button and background clicks arrive in btnClickListener and bgClickListener, which tag
 * each click with a scene number before forwarding it. resumeDialog, hideDialog and
 * refreshDialogState act on the card that one of the layout methods built.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdContainerView extends SuperBannerAdView {
    /**
     * Set only by createCardView, which runs inside the layout methods, so it is null until one of
     * them has run; resumeDialog and hideDialog check for that.
     */
    private AppCardView dialogView;

    public AdContainerView(Context context) {
        super(context);
    }

    /**
     * Builds a new card on each call and wires its listeners. setScene runs here, before the
     * layout methods call bindAd, because bindAd hands the scene to HybridHelper.bindActionText: a
     * secondary scene gives 3, otherwise 1.
     */
    private void createCardView() {
        dialogView = new AppCardView(context);
        dialogView.setScene(secondaryScene ? 3 : 1);
        dialogView.setId(dialogId);
        dialogView.setDialogListener(dialogEventListener);
        dialogView.setBtnClick(btnClickListener);
        dialogView.setBgClick(bgClickListener);
    }

    /**
     * Runs 100 ms later on this view's queue: the superclass prepares and returns its action view,
     * and a null result adds nothing.
     */
    private void addActionViewDelayed() {
        this.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();
                actionView = getActionView();
                if (actionView != null) {
                    addActionView(actionView);
                }
            }
        }, 100L);
    }

    /**
     * A generated id gives the view an identity in the layout. Bottom alignment is added only when
     * the view already carries RelativeLayout params; otherwise it goes into contentLayout with
     * the params it has.
     */
    private void addActionView(View view) {
        view.setId(AdViewUtils.generateId());
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        contentLayout.addView(view);
    }

    @Override
    public void resumeDialog() {
        // The prompt is shown only in display mode 1, and only once a layout method has built the
        // card.
        if (displayMode == 1 && dialogView != null) {
            dialogView.showPrompt();
        }
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
        if (dialogView != null) {
            dialogView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshDialogState() {
        // Assumes a layout method has already created dialogView; once playback has finished, the
        // prompt text is left as it is.
        if (!playFinished) {
            dialogView.bindPromptText(adData);
        }
    }

    @Override
    public void layoutFullWidthBanner() {
        // The card takes 70% of the screen width (1080 px gives 756 px), the full height, and the
        // right edge.
        int dialog_width = (int) (DeviceInfo2.getScreenWidthPx() * 0.7f);
        createCardView();
        RelativeLayout.LayoutParams dia_lp = new RelativeLayout.LayoutParams(dialog_width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dia_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, dia_lp);
        dialogView.bindAd(adData, null);

        // contentLayout is held to the left of the card by id, so the card must already be added
        // and carry dialogId by this point.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.LEFT_OF, dialogView.getId());// 设置空间跟随区域
        contentLayout.setLayoutParams(contentParams);
        topBarView.applyStyle(ByteDecoderAlt.decode(new byte[]{}, 171),
                ByteDecoderAlt.decode(new byte[]{}, 228),
                ByteDecoderAlt.decode(new byte[]{}, 190));
        // The top bar gets a fixed 20 dp offset here and is raised above the card so the card
        // cannot cover it.
        topBarView.adjustPosition(getContext(), DensityUtils.dp2px(getContext(), 20f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void layoutFullHeightBanner() {
        // The card takes 70% of the screen height (2400 px gives 1680 px), the full width, and the
        // bottom edge, with the content placed above it.
        int dialog_height = (int) (DeviceInfo2.getScreenHeightPx() * 0.7f);
        createCardView();
        RelativeLayout.LayoutParams dia_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialog_height);
        dia_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dia_lp);
        dialogView.bindAd(adData, null);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(contentParams);
        // The top bar offset is the card height less 6.67 dp: at density 3 that is 1680 px minus
        // about 20 px.
        topBarView.adjustPosition(getContext(), dialog_height - DensityUtils.dp2px(getContext(), 6.67f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void applyBackground() {
        super.applyBackground();
        // Runs after super so that this opaque white is the background the superclass is left
        // with.
        setBackgroundColor(0xffffffff);
    }

    public final WidgetClickListener btnClickListener = new WidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickParams adParams) {
            if (AdContainerView.this.dialogListener != null && AdContainerView.this.adData != null) {
                if (adParams != null) {
                    // A finished playback sends scene 3, otherwise 0, and both offsets are zeroed
                    // before forwarding. A click is dropped if adParams is null or if adData or
                    // dialogListener is not set.
                    int scene = AdContainerView.this.playFinished ? 3 : 0;
                    adParams.setOffsetY(0d).setOffsetX(0d);

                    AdContainerView.this.dialogListener.onButtonClick(adParams, scene);
                }
            }
        }
    };

    public final WidgetClickListener bgClickListener = new WidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickParams adParams) {
            // Background clicks also need bgClickEnabled, and they are always forwarded with scene
            // 4.
            if (AdContainerView.this.dialogListener != null && AdContainerView.this.bgClickEnabled && AdContainerView.this.adData != null) {
                if (adParams != null) {
                    AdContainerView.this.dialogListener.onBackgroundClick(adParams, 4);
                }
            }
        }
    };
}
