package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Dialog;
import android.content.Context;

import com.vivo.mobilead.unified.base.view.overlay.listener.OverlayListener;

/**
 * Dialog shown over a playing ad (e.g. when the user wants to leave early); it tells its listener
 * what was chosen.
 */
public abstract class AdOverlay<T> extends Dialog {

    protected OverlayListener listener;

    public AdOverlay(Context context) {
        super(context);
    }

    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    public abstract void bindAd(T ad);
}
