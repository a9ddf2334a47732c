package com.adview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad is rendered into.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
