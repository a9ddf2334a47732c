/*
 * Builds the page view in a bare activity and checks that its WebViewClient takes over an outside
 * address instead of letting the view load it.
 */
package com.vivo.unionsdk.url;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageViewTest {

    @Test
    public void aLinkToAnUntrustedHostIsNotLoadedInThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new WebPageView(activity, new HashMap<>()).onCreate();
        // The WebView is reached by position: the first child of the content frame, then its first
        // child. A change in the page's layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) root.getChildAt(0);
        // the page's bridge checks the address it last loaded; a link it does not trust stays out of it
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/"));
    }
}
