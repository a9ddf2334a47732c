/*
 * Wraps a LandingPageWebView as this template node's native view, and each control method passes
 * straight through to that page. startRender binds the ad with its position, back-url, source and
 * position data and then resumes refreshing. Pausing and stopping both only pause refreshing,
 * destroy releases the page, and the state, progress and expanded setters only store their values.
 */
package com.vivo.mobilead.unified.base.nativeview;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.web.LandingPageWebView;
import com.vivo.mobilead.unified.base.view.web.WebViewCallback;

/**
 * Part of an ad template that shows the ad's interactive H5 page ({@link LandingPageWebView}).
 */
public class AdRenderView extends NativeViewBase {

    private final LandingPageWebView webView;
    private int state;
    private int progress;
    private boolean expanded;

    public AdRenderView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        webView = new LandingPageWebView(context.forViewConstruction());
        webView.setInteract(true);
        __mNative = webView;
    }

    /** Loads the ad's page; source and position go with its clicks. */
    public void startRender(AdItem ad, String positionId, BackUrlInfo backUrlInfo, int source, int position) {
        webView.bindAd(ad, positionId, backUrlInfo, source, position);
        // Binding comes first, so refreshing resumes on a page that already holds this ad and its
        // click data.
        webView.resumeRefresh();
    }

    public void pauseRender() {
        webView.pauseRefresh();
    }

    /**
     * Stopping does the same as pausing; only destroy releases the web view.
     */
    public void stopRender() {
        webView.pauseRefresh();
    }

    public void refresh() {
        webView.reloadPage();
    }

    public void destroy() {
        webView.destroy();
    }

    public void setListener(WebViewCallback listener) {
        webView.setWebCallback(listener);
    }

    public void setMuted(boolean muted) {
        webView.setMute(muted);
    }

    public void setPlaying(boolean playing) {
        webView.sendPlayState(playing);
    }

    public void updateState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
