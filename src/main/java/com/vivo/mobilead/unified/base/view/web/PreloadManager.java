package com.vivo.mobilead.unified.base.view.web;

import android.webkit.JavascriptInterface;

/**
 * Tells a smart H5 page whether it is being preloaded (1) or shown (0).
 */
public class PreloadManager {

    private volatile int preloadFlag;

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    @JavascriptInterface
    public int getPreloadFlag() {
        return preloadFlag;
    }
}
