/*
 * A web view for showing an ad, with a transparent background and an optional JavaScript bridge.
 * setLightComponentsListener registers the bridge. loadAd stores the ad, copies a cookie flag from
 * the ad's config, and installs an AdWebClient. That client also reports coordinates whenever a
 * page load fails.
 */
package com.vivo.mobilead.unified.base.view.web;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oO0OOO0_2;
import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdConfig;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.LightComponentsInterface;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.web.AdWebClient;

public class AdWebView extends CommonWebView implements S9View {
    private String scriptName = oooOo0.oooOo0(new byte[]{}, 37);
    private String bridgeName = oO0OOO0_2.oooOo0(new byte[]{}, 159);
    private String hostName = oooOo0.oooOo0(new byte[]{}, 30);

    private AdItem adModel;
    private LightComponentsListener listener;

    public AdWebView(Context context) {
        super(context, false);
        init();
    }

    /**
     * The transparent background lets what lies beneath show through, and bringToFront raises this
     * view above its siblings.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        this.bringToFront();
    }

    /**
     * A null listener registers nothing. Each non-null call registers a new interface under the
     * same name, which replaces the one before it.
     */
    public void setLightComponentsListener(LightComponentsListener listener) {
        this.listener = listener;
        if (listener != null) {
            addJavascriptInterface(new LightComponentsInterface(getContext(), this, this.listener), oO0OOO0_2.oooOo0(new byte[]{}, 129));
        }
    }

    /**
     * A null ad is still stored, but the method returns before any client is set. A later call
     * replaces the client, and the existing error handler then reads the newer ad.
     */
    public void loadAd(AdItem adModel, final String unitName) {
        this.adModel = adModel;
        if (adModel == null) {
            return;
        }
        AdConfig adDetail = adModel.getAdDetail();
        if (adDetail != null) {
            // isCookieAccess keeps its earlier value when the ad has no config.
            this.isCookieAccess = adDetail.isSplashEnabled();
        }
        setWebViewClient(new AdWebClient(getContext(), this, this, adModel.isInteractiveType(), false, adModel) {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // After the default error handling, coordinates are reported with the fixed values
                // 1 and 1 for the stored unit name.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Reads the current ad, which may have been replaced since the client was set
                AdReportUtils.reportAdCoordinates(AdWebView.this.adModel, unitName, 1, 1);
            }
        });
    }


}
