/*
 * Decides, for each URL the web view is about to load, whether the page handles it. A null or
 * http-like scheme follows lockNavigation. Any other scheme is launched as an ACTION_VIEW intent
 * and is never loaded in the page. The static schemeMap is shared by all instances.
 */
package com.vivo.mobilead.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.Logger;

import java.util.HashMap;

/* Web client of the ad pages: web links load in the page, links of other schemes (deep links) are handed to the app that
   opens them. schemeMap names, for a link scheme, the package that must open it. */
public class AdWebClient extends WebViewClient {

    /**
     * Keyed by scheme: an entry pins the intent to that package, and a scheme with no entry goes
     * to whatever app the system resolves.
     */
    public static final HashMap<String, String> schemeMap = new HashMap<>();

    protected final Context context;
    protected final WebView webView;
    protected final View hostView;
    protected final boolean interactive;
    protected final boolean lockNavigation;
    protected final AdItem adItem;

    public AdWebClient(Context context, WebView webView, View hostView, boolean interactive, boolean lockNavigation) {
        this(context, webView, hostView, interactive, lockNavigation, null);
    }

    public AdWebClient(Context context, WebView webView, View hostView, boolean interactive, boolean lockNavigation, AdItem adItem) {
        this.context = context;
        this.webView = webView;
        this.hostView = hostView;
        this.interactive = interactive;
        this.lockNavigation = lockNavigation;
        this.adItem = adItem;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // startsWith covers both http and https; returning true stops the web view from loading
        // the URL, so lockNavigation true keeps the page where it is.
        if (scheme == null || scheme.startsWith("http")) {
            return lockNavigation;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (schemeMap.containsKey(scheme)) {
                intent.setPackage(schemeMap.get(scheme));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app can open the link, the exception is logged here and true is still
            // returned, so the page does not try to load the foreign scheme itself.
            Logger.logWarning(AdWebClient.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
        return true;
    }
}
