package com.vivo.mobilead.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.util.AdDisplayUtils;

import shield.text.codec.core.impl.ByteStringDecoder;

/* Landing-page screen of an ad: a web view filling the screen. It loads the landing page of the ad that
   AdJumpHelper2.openWebViewPage puts in its extras, else a page given as the intent's data. */
public class VivoADSDKWebView extends Activity {

    private CommonWebView webView;
    AdItem adItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CommonWebView(this, false);
        webView.setWebViewClient(new AdWebClient(this, webView, webView, false, false));
        setContentView(webView);
        // the extra's name is the one AdJumpHelper2.openWebViewPage puts the ad under
        adItem = (AdItem) getIntent().getSerializableExtra(ByteStringDecoder.decode(new byte[]{}, 76));
        String page = AdDisplayUtils.getLandingUrl(adItem);
        Uri data = getIntent().getData();
        if (TextUtils.isEmpty(page) && data != null) {
            page = data.toString();
        }
        if (!TextUtils.isEmpty(page)) {
            webView.loadUrl(page);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
