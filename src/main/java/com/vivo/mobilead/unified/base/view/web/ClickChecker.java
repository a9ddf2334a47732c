package com.vivo.mobilead.unified.base.view.web;

import com.vivo.ic.webview.CommonWebView;

/* Whether a landing page's script may start a download: in click mode 1 only after the user tapped the page. */
final class ClickChecker {

    static boolean isClickAllowed(int clickMode, CommonWebView webView) {
        return clickMode != 1 || webView.isClick();
    }
}
