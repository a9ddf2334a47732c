package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain container of an ad part that takes no click of its own.
 */
public class BaseSimpleAdView extends FrameLayout {

    public BaseSimpleAdView(Context context) {
        super(context);
    }
}
