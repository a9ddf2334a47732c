package com.vivo.mobilead.unified.base.view;

import android.graphics.Bitmap;

/**
 * A view that shows an ad's small icon of a given style (1 or 2) beside its content.
 */
public interface AdIconView {
    void setIcon(int style, Bitmap icon);

    void invalidate();
}
