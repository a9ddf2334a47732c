package com.vivo.ad.view;

import android.content.Context;

/**
 * Click area of its own click style; the coordinates and listener come from {@link BaseClickJumpView}.
 */
public abstract class BasePlainClickView extends BaseClickJumpView {

    public BasePlainClickView(Context context) {
        super(context);
    }
}
