package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;

/**
 * Download area of a banner ad, which the app layer keeps a reference to.
 */
public class s extends AdPlainView {

    public s(Context context) {
        super(context);
    }
}
