package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;

/**
 * Link row of an ad info bar on a dark background.
 */
public class BlackClickAdView extends ClickAdView {

    public BlackClickAdView(Context context) {
        super(context);
    }
}
