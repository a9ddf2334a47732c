package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/**
 * Object a landing page's script reaches its light-components host through; it binds the page's
 * web view to the host.
 */
public class LightComponentsInterface {
    private final Context context;
    private final WebView webView;
    private final LightComponentsListener listener;

    public LightComponentsInterface(Context context, WebView webView, LightComponentsListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }
}
