package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * Container of an interstitial ad part whose subclass takes its clicks itself.
 */
public abstract class InterstitialBaseView extends FrameLayout implements WidgetClickable {

    public InterstitialBaseView(Context context) {
        super(context);
    }
}
