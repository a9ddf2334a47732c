package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The app card beside or under a super-banner ad's video: an {@link AppCardView} that also keeps
 * the ad's back link for the jumps its clicks lead to.
 */
public class SuperBannerCard extends AppCardView {
    private BackUrlInfo backUrlInfo;

    public SuperBannerCard(Context context) {
        super(context);
    }

    public void bindData(AdItem adItem, BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        bindAd(adItem, null);
    }

    public void resume() {
        showPrompt();
    }

    public void refreshState(AdItem adItem) {
        bindPromptText(adItem);
    }
}
