package com.vivo.mobilead.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.ic.webview.CommonWebView;

/* Landing-page screen of an ad: a web view filling the screen. The ad and its page come in extras whose names are hidden
   texts (AdJumpHelper2.openWebViewPage), so only a page given as the intent's data is loaded here. */
public class VivoADSDKWebView extends Activity {

    private CommonWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CommonWebView(this, false);
        webView.setWebViewClient(new AdWebClient(this, webView, webView, false, false));
        setContentView(webView);
        Uri page = getIntent().getData();
        if (page != null) {
            webView.loadUrl(page.toString());
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
