package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the ad's HTML pages; the pages need only the default dialogs and progress.
 */
public class HtmlWebChromeClient extends WebChromeClient {

    public HtmlWebChromeClient(Context context) {
        super();
    }
}
