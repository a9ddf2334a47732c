package com.vivo.ad.view;

import android.content.Context;

/**
 * Click area drawn in one of the ad's button styles (the style number picks the background).
 */
public abstract class StyledClickView extends ClickView {

    protected final int style;

    public StyledClickView(Context context, int style) {
        super(context);
        this.style = style;
    }
}
