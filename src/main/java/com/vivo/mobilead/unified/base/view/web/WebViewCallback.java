package com.vivo.mobilead.unified.base.view.web;

import com.vivo.mobilead.model.ApiConstants;

/**
 * What a web ad page tells its host. Each host overrides the events it cares about.
 */
public abstract class WebViewCallback {

    /** Once a second while the page is shown. */
    public void onPoll() {
    }

    public void onDownloadClick(int jumpResult, boolean installed, ApiConstants.AdSlotKey slotKey) {
    }

    /** The page views call this; hosts listen under {@link #onPageLoaded}. */
    public void onPageFinished(String url) {
        onPageLoaded(url);
    }

    /** The page views call this; hosts listen under {@link #onPageError}. */
    public void onLoadError() {
        onPageError();
    }

    public void onPageLoaded(String url) {
    }

    public void onPageTouch() {
    }

    public void onPageClick(int clickArea, boolean isClickSuccess, ApiConstants.ClickSource clickSource) {
    }

    public void onPageError() {
    }
}
