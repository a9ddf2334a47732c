package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;

/**
 * Small rounded ad-sign image that jumps to the ad when clicked.
 */
public class AdSignImageView extends IndexedAdView {

    public AdSignImageView(Context context, int radius) {
        super(context, radius);
    }
}
