package com.vivo.ad.view;

import android.content.Context;

/**
 * Action label of a material card.
 */
public class AdProgressView extends ProgressTextView {

    public AdProgressView(Context context) {
        super(context);
    }
}
