package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdParams2;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdContainerView extends SuperBannerAdView {
    public AdContainerView(Context context) {
        super(context);
    }

    private void createCardView() {
        dialogView = new AppCardView(context);
        dialogView.setScene(isRewardMode ? 3 : 1);
        dialogView.setId(DIALOG_VIEW_ID);
        dialogView.setDialogListener(dialogListener);
        dialogView.setBtnClick(btnClickListener);
        dialogView.setBgClick(bgClickListener);
    }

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

    private void addActionView(View view) {
        view.setId(AdViewUtils.generateId());
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        containerLayout.addView(view);
    }

    @Override
    public void resumeDialog() {
        if (closeType == 1 && dialogView != null) {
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
        if (!isLandscapeMode) {
            dialogView.bindPromptText(adItem);
        }
    }

    @Override
    public void layoutFullWidthBanner() {
        int dialog_width = (int) (DeviceInfo2.getScreenWidthPx() * 0.7f);
        createCardView();
        RelativeLayout.LayoutParams dia_lp = new RelativeLayout.LayoutParams(dialog_width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dia_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, dia_lp);
        dialogView.bindAd(adItem, scene);

        RelativeLayout.LayoutParams lastSky = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        lastSky.addRule(RelativeLayout.LEFT_OF, dialogView.getId());// 设置空间跟随区域
        containerLayout.setLayoutParams(lastSky);
        closeView.setCloseIcons(ByteDecoderAlt.decode(new byte[]{}, 171),
                ByteDecoderAlt.decode(new byte[]{}, 228),
                ByteDecoderAlt.decode(new byte[]{}, 190));
        closeView.setCloseMargin(getContext(), DensityUtils.dp2px(getContext(), 20f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void layoutFullHeightBanner() {
        int dialog_height = (int) (DeviceInfo2.getScreenHeightPx() * 0.7f);
        createCardView();
        RelativeLayout.LayoutParams dia_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialog_height);
        dia_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dia_lp);
        dialogView.bindAd(adItem, scene);

        RelativeLayout.LayoutParams lastSky = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        lastSky.addRule(RelativeLayout.ABOVE, dialogView.getId());
        containerLayout.setLayoutParams(lastSky);
        closeView.setCloseMargin(getContext(), dialog_height - DensityUtils.dp2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void applyWhiteBackground() {
        super.applyWhiteBackground();
        setBackgroundColor(0xffffffff);
    }

    public final WidgetClickListener btnClickListener = new WidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdParams2 adParams) {
            if (AdContainerView.this.adListener != null && AdContainerView.this.adItem != null) {
                if (adParams != null) {
                    int scene = AdContainerView.this.isLandscapeMode ? 3 : 0;
                    adParams.setOffsetY(0d).setOffsetX(0d);

                    AdContainerView.this.adListener.onButtonClick(adParams, scene);
                }
            }
        }
    };

    public final WidgetClickListener bgClickListener = new WidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdParams2 adParams) {
            if (AdContainerView.this.adListener != null && AdContainerView.this.canClickBg && AdContainerView.this.adItem != null) {
                if (adParams != null) {
                    AdContainerView.this.adListener.onAdClick(adParams, 4);
                }
            }
        }
    };
}
