package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;

import com.vivo.ad.view.ClickView;

/**
 * Clickable part of an interstitial ad; coordinates and listener come from {@link ClickView}.
 */
public abstract class InterstitialBaseView extends ClickView {

    public InterstitialBaseView(Context context) {
        super(context);
    }
}
