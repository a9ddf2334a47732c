package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.listener.AdStatusListener;

/**
 * One ad of the library (any type): it tells its status listener what happens to it until it is
 * destroyed.
 */
public abstract class BaseAdWrapper {

    protected AdStatusListener listener;
    protected boolean destroyed;

    public void setListener(AdStatusListener listener) {
        this.listener = listener;
    }

    /** Ends the ad: it shows and reports nothing more. */
    public void destroy() {
        destroyed = true;
    }
}
