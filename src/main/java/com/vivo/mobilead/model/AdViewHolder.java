package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * A rendered ad template: its root view and the template engine context it was made with.
 */
public class AdViewHolder {
    private VafContext vafContext;
    private View view;

    public AdViewHolder(VafContext vafContext, View view) {
        this.vafContext = vafContext;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    /** Lets go of the template once its ad is gone. */
    public void release() {
        view = null;
        vafContext = null;
    }
}
