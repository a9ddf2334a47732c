package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;

import com.vivo.ad.view.ClickableLinearLayout;

/**
 * Link row of an ad info bar (light theme) that hands its clicks on.
 */
public class ClickAdView extends ClickableLinearLayout {

    public ClickAdView(Context context) {
        super(context);
    }
}
