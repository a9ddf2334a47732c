/*
 * Shows a single web page inside the host activity's window and links it to the SDK's login and
 * payment flows. onCreate builds the view tree, configures the WebView and its clients, reads the
 * action mode and page address from the launch params, then loads the page. JsBridge receives the
 * page's script calls; most of its methods first run isTrustedUrl against pageUrl, which loadPage
 * and shouldOverrideUrlLoading keep updated. On destroy, handleExit reports an outcome based on
 * actionMode and accountLoggedIn, then the WebView is torn down.
 */
package com.vivo.unionsdk.url;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.account.CookieSyncer;
import com.vivo.unionsdk.account.LoginDispatcher;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebPageView extends com.vivo.unionsdk.ui.ActivityDelegate {

    private WebView webView;

    /**
     * Starts at -1, so handleExit does nothing unless setActionMode parses 0 or 1 from the params.
     */
    private int actionMode;

    private TextView messageView;

    private ProgressBar progressBar;

    /**
     * Whether the history should be cleared on the next history update
     */
    private boolean clearHistoryPending;

    /**
     * When true, pressing back on the first page of web history ends the whole process instead of
     * just closing the screen.
     */
    private boolean killProcessOnBack = false;

    /**
     * Written on the UI thread and read by JsBridge methods on the WebView's script thread, so
     * volatile keeps each new value visible to those checks.
     */
    private volatile String pageUrl;

    /**
     * Keeps the address that loadPage built after appending params, so a logout of type 1 can
     * report device info for the same address again.
     */
    private String loadedUrl;

    /**
     * Set only by onVivoAccountLogin; in mode 0 it stops handleExit from reporting a failed login
     * after a successful one.
     */
    private boolean accountLoggedIn;

    public WebPageView(Activity activity, Map<String, String> params) {
        super(activity, params);
        actionMode = -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Requesting a window feature must happen before setContentView, which buildLayout calls
        // next.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        buildLayout();
        configureWebView();

        // Must run before loadPage so the mode is known even if loading returns early.
        setActionMode(params.get(ByteDecoderAlt.registry(new byte[]{},100)));

        loadPage(params.get(StringDecryptor.decrypt2(new byte[]{},159)));

        // The flag is changed only when this lookup is non-empty; Boolean.parseBoolean yields true
        // only for "true" in any case, and false for anything else, null included.
        String killProcessStr = params.get(ByteDecoderAlt.registry(new byte[]{}, 93));
        if (!TextUtils.isEmpty(killProcessStr)) {
            killProcessOnBack = Boolean.parseBoolean(params.get(ByteDecoderAlt.registry(new byte[]{}, 204)));
        }
    }

    @Override
    public boolean onBackPressed() {

        // Back first walks the page's own history; the screen closes only once there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (killProcessOnBack) {
            Helpers.killCurrentProcess();
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        // Runs before teardown so the login or payment caller receives its result even when the
        // user leaves early.
        handleExit();

        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            // buildLayout always adds the WebView to rootLayout, so the parent is set here;
            // detaching before destroy stops the destroyed view from staying in the hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void applyOrientation() {
        try {
            // Portrait is forced, and set only when the current request differs; any exception is
            // logged so it does not interrupt the screen.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(ByteDecoderAlt.registry(new byte[]{}, 7), StringDecryptor.decrypt2(new byte[]{}, 253) + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For this request code the first grant result is read but not acted on; any other
            // code just falls through.
            case 9527:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle the exit logic
     */
    private void handleExit() {
        // In mode 0 with no login seen, the dispatcher gets code 1 with no user info; in mode 1 an
        // unfinished payment is ended against this activity.
        if (actionMode == 0) {
            if (!accountLoggedIn) {
                LoginDispatcher.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (actionMode == 1) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().finishPay(activity);
            }
        }
    }

    private void buildLayout() {

        // Resize mode shrinks the layout when the keyboard opens, so page inputs stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout rootLayout = new RelativeLayout(activity);

        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(activity);
        rootLayout.addView(webView, webParams);

        messageView = new TextView(activity);
        webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The message view fills the parent and sits above the WebView because it is added later,
        // covering the page while shown.
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(messageView, webParams);
        messageView.setText(ByteDecoderAlt.registry(new byte[]{}, 209));
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);

        // While the error message shows, this listener consumes every touch so none reaches the
        // page underneath.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (messageView.getVisibility() == View.VISIBLE) {

                    // Only the finger lift hides the message and reloads, so one tap triggers one
                    // retry instead of one per move event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        messageView.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.reload();
                        }
                    }

                    return true;
                }

                return false;
            }
        });

        // The 2dp height is converted to pixels so the horizontal bar stays a thin strip along the
        // top at any density.
        int progressBarHeight = DensityUtil.dip2px(activity, 2.0F);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        rootLayout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                progressBarHeight));

        activity.setContentView(rootLayout);
    }

    @SuppressWarnings("deprecation")
    private void configureWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This mode is overwritten further down by LOAD_NO_CACHE, which is the one in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName(StringDecryptor.decrypt2(new byte[]{},127));
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);

        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Three named script interfaces are removed before any page loads, so pages cannot call
        // them.
        webView.removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{},12));
        webView.removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{},58));
        webView.removeJavascriptInterface(ByteDecoderAlt.registry(new byte[]{}, 252));

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Consumes the flag set by clearHistory(non-zero): the first history update after
                // the request wipes history once, then the flag resets.
                if (clearHistoryPending) {
                    if (webView != null) {
                        clearHistoryPending = false;
                        webView.clearHistory();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(StringDecryptor.decrypt2(new byte[]{},77), ByteDecoderAlt.registry(new byte[]{}, 157) + url);
                // The bar is hidden on finish and shown again by onPageStarted, so it appears once
                // for each navigation.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // After any load error the view loads a fixed address and the tap-to-retry message
                // is shown above it.
                view.loadUrl(ByteDecoderAlt.registry(new byte[]{}, 230));
                messageView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null address lets the WebView handle it itself.
                if (url == null) {
                    return false;
                }

                LOG.d(ByteDecoderAlt.registry(new byte[]{}, 146), StringDecryptor.decrypt2(new byte[]{}, 121) + url);

                if (URLUtil.isNetworkUrl(url)) {

                    // Network addresses rejected by UrlWhitelist are consumed with true and never
                    // loaded.
                    if (!UrlWhitelist.isTrustedUrl(url)) {
                        LOG.e(ByteDecoderAlt.registry(new byte[]{}, 17), StringDecryptor.decrypt2(new byte[]{}, 214));
                        return true;
                    }

                    // Updating pageUrl before loading means the bridge's checks then apply to the
                    // page being opened, not the one being left.
                    pageUrl = url;

                    String curUrl = view.getUrl();
                    LOG.d(ByteDecoderAlt.registry(new byte[]{}, 150), StringDecryptor.decrypt2(new byte[]{}, 152) + curUrl);
                    // With no current page, the target loads with no extra header; otherwise one
                    // header carries the current address reduced by getPureUrl, and a failure
                    // there falls back to a plain load.
                    if (TextUtils.isEmpty(curUrl)) {
                        view.loadUrl(url);
                    } else {
                        Map<String, String> headers = new HashMap<>();
                        try {
                            String pageUrl = UrlHelpers.getPureUrl(view.getUrl());
                            headers.put(ByteDecoderAlt.registry(new byte[]{}, 74), pageUrl);
                            view.loadUrl(url, headers);
                        } catch (Exception e) {
                            LOG.d(StringDecryptor.decrypt2(new byte[]{},103), ByteDecoderAlt.registry(new byte[]{}, 151), e);
                            view.loadUrl(url);
                        }
                    }
                } else {
                    // Non-network schemes are handed to the system as an intent built from the
                    // parsed Uri; if no activity accepts it, the exception is only logged.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(StringDecryptor.decrypt2(new byte[]{},43), uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        String msg = e.getMessage();
                        LOG.d(ByteDecoderAlt.registry(new byte[]{}, 109), msg);
                    }
                }
                // Every non-null address ends here as handled, so the WebView never loads one by
                // itself.
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);

        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The chrome client passes load progress straight to the bar, whose default range
                // is 0 to 100.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to an external browser; if the download address is the current
                // page, goBack leaves the blank download page.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    public void loadPage(String url) {
        // An empty address loads nothing and leaves the bridge unregistered.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // An address failing isTrustedUrl only removes a named interface, so the page is never
        // loaded and JsBridge is never added.
        if (!isTrustedUrl(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(ByteDecoderAlt.registry(new byte[]{}, 122));
            }

            return;
        }

        if (webView != null) {
            // The bridge is added before loadUrl so the page's scripts can see it on first load.
            webView.addJavascriptInterface(new JsBridge(), ByteDecoderAlt.registry(new byte[]{}, 180));
            Map<String, String> headers = new HashMap<>();
            headers.put(ByteDecoderAlt.registry(new byte[]{}, 199), ByteDecoderAlt.registry(new byte[]{}, 139));
            // The extra param is appended to the address, and that same value is used for the
            // device-info report, for pageUrl and for the load.
            loadedUrl = UrlHelpers.appendParams(url, headers);
            CookieHelper.reportDeviceInfo(activity, loadedUrl);
            pageUrl = loadedUrl;
            webView.loadUrl(loadedUrl);
        }
    }

    /**
     * Methods here run on the WebView's script thread, not the UI thread, so work that touches
     * views or ends the screen is posted or handed to ThreadUtils.
     */
    public class JsBridge {

        @JavascriptInterface
        public void addAccountSecretParam(String param) {
            try {
                // Throwables are reported to the stability monitor instead of being thrown back
                // into the page's script call.
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                CookieHelper.addAccountSecretParam(activity, param);
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Notify the login user info to sdk and to client
         */
        @JavascriptInterface
        public void onVivoAccountLogin(final String httpResponseStr) {

            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                // Set before parsing so handleExit will not report a failed login even if a later
                // step throws.
                accountLoggedIn = true;

                final String cookie = CookieHelper.getCookie(httpResponseStr);
                final PluginInfo pluginInfo = CookieHelper.parsePluginInfo(httpResponseStr);
                LoginDispatcher.getInstance().setUserInfo(pluginInfo);
                PluginRegistry.getInstance().registerPlugin(activity.getPackageName(), pluginInfo, null);

                // The UI task reports success, passes the same response to PayManager as config
                // and closes the screen; the cookie save runs separately on a worker thread, with
                // no order set between the two.
                ThreadUtils.runOnUiThread(new SafetyTask() {

                    @Override
                    public void doTask() {
                        LoginDispatcher.getInstance().notifyLoginResult(0, pluginInfo, -1);
                        // Payment
                        PayManager.getInstance().setConfig(httpResponseStr);
                        // Close the page
                        WebPageView.this.finish();
                    }
                });

                // Sync cookie
                ThreadUtils.runOnWorkerThread(new SafetyTask() {

                    // Saves the cookie taken from the response together with the parsed plugin
                    // info, off the UI thread.
                    @Override
                    public void doTask() {
                        CookieSyncer.getInstance(activity).encryptAndSave(pluginInfo, cookie);
                    }
                });

            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Clear history
         */
        @JavascriptInterface
        public void clearHistory(final int immediately) {

            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                // Zero posts clearHistory to the UI thread through the view, because WebView
                // methods must not be called from this script thread; any other value defers it to
                // doUpdateVisitedHistory.
                if (immediately == 0) {
                    if (webView != null) {
                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                // Clear immediately
                                webView.clearHistory();
                            }
                        });
                    }
                } else {// Clear history on the next history update
                    clearHistoryPending = true;
                }
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Exit page
         */
        @JavascriptInterface
        public void close() {
            // Unlike the other bridge methods, this one has no address check, so any loaded page
            // can close the screen.
            finish();
        }

        /**
         * Kill the current process
         */
        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                Helpers.killCurrentProcess();
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Returns the open id from UnionSdkManager, or an empty string when the check fails or
         * anything throws.
         */
        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return "";
                }

                return UnionSdkManager.getInstance().getOpenId();
            } catch (Throwable t) {
                StabilityMonitor.getInstance().report(t, true);
            }
            return "";
        }

        @JavascriptInterface
        public void onPayResult(int code, String message, String data) {
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                PayManager.getInstance().setPayResult(code, message, data);
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Resume payment from the page
         */
        @JavascriptInterface
        public void restartPay(String pid, String params) {
            // The trust check has its own catch that returns, so a failure there stops the payment
            // from resuming.
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
                return;
            }

            String tag = StringDecryptor.decrypt2(new byte[]{},2);
            try {
                LOG.d(tag, ByteDecoderAlt.registry(new byte[]{}, 230) + pid + ByteDecoderAlt.registry(new byte[]{}, 34) + params);
                PayManager.getInstance().resumePay(activity);
            } catch (Throwable t) {
                StabilityMonitor.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String pkgName, boolean antiIdentified) {
            LOG.i(ByteDecoderAlt.registry(new byte[]{}, 215), StringDecryptor.decrypt2(new byte[]{}, 226));
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

               com.vivo.sdkplugin.AntiAddictionHelper.getInstance()
                        .doAntiAddiction(activity.getApplicationContext(), pkgName, antiIdentified);
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int type) {
            try {
                if (!isTrustedUrl(pageUrl)) {
                    return;
                }
                // Only type 1 acts: it clears cookies through clearAllCookie, which checks trust
                // again, then reports device info for loadedUrl; other types are ignored.
                switch (type) {
                    case 1: {
                        clearAllCookie();
                        if (webView != null) {
                            CookieHelper.reportDeviceInfo(activity, loadedUrl);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }

        /**
         * Clear all Cookies
         */
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(StringDecryptor.decrypt2(new byte[]{},128),StringDecryptor.decrypt2(new byte[]{},174));

                if (!isTrustedUrl(pageUrl)) {
                    return;
                }

                CookieHelper.clearAllCookies();
            } catch (Throwable th) {
                StabilityMonitor.getInstance().report(th, true);
            }
        }
    }

    /**
     * Example: "1" sets mode 1, "abc" throws NumberFormatException and is logged with mode left at
     * -1, and an empty value leaves the mode unchanged.
     */
    private void setActionMode(String mode) {
        try {
            if (!TextUtils.isEmpty(mode)) {
                actionMode = Integer.valueOf(mode);
            }
        } catch (NumberFormatException e) {
            String msg = e.toString();
            LOG.i(ByteDecoderAlt.registry(new byte[]{}, 32), msg);
        }
    }

    /**
     * Accepts only a non-empty network address with no user-info part, whose host avoids one
     * substring and ends with an entry of trustDomainList.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        String[] trustDomainList = {};
        Uri uri = Uri.parse(url);
        // Any user-info part, such as name@ before the host, causes rejection, since such
        // addresses can show a different host to readers than the one really used.
        String authString = uri.getUserInfo();
        if (authString != null) {
            return false;
        }

        String host = uri.getHost();
        LOG.d(ByteDecoderAlt.registry(new byte[]{}, 234), ByteDecoderAlt.registry(new byte[]{}, 52) + host);
        if (host.contains(ByteDecoderAlt.registry(new byte[]{}, 157))) {
            return false;
        }

        // Matching uses endsWith on the host, so a listed domain also accepts any of its
        // subdomains.
        for (int i = 0, size = trustDomainList.length; i < size; i++) {
            if (host.endsWith(trustDomainList[i])) {
                return true;
            }
        }

        // Hosts that end with no listed entry are refused.
        return false;
    }
}
