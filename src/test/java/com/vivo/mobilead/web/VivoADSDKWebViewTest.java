/*
 * Tests that VivoADSDKWebView reads its ad from the intent built by AdJumpHelper2.openWebViewPage.
 * Robolectric records the intent instead of starting the activity, and the test then builds the
 * page from that intent. The page's WebView is the first child of the content view, and its last
 * loaded URL shows what the page loaded.
 */
package com.vivo.mobilead.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.AdJumpHelper2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoADSDKWebViewTest {

    @Test
    public void theLandingPageTakesTheAdFromTheCallersIntent() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad's only JSON field is its slot id, which the page must read back.
        AdItem ad = new AdItem(new JSONObject().put(ByteDecoderAlt.decode(new byte[0], 69), "slot-1"));
        AdJumpHelper2.openWebViewPage(caller, ad, false, false, null, "pos", -1, 1, 1, false, "", -1, false);
        // The recorded intent from the call above carries the ad to the page.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        VivoADSDKWebView page = Robolectric.buildActivity(VivoADSDKWebView.class, intent).setup().get();
        assertEquals("slot-1", page.adItem.getSlotId());
        // the ad's landing address (AdDisplayUtils.getLandingUrl) is read from parts whose keys are
        // hidden text (AdAppInfo, MaterialInfo, LinkInfo link), so there is no page to load
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // A null last URL means the WebView never loaded a page.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLandingPageOfAnAppAdWithoutLinkInfoLoadsTheIntentsPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An ad with type value 2 and no other fields, so it has no link info.
        AdItem appAd = new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 79), 2));
        AdJumpHelper2.openWebViewPage(caller, appAd, false, false, null, "pos", -1, 1, 1, false, "", -1, false);
        // The test sets the page address on the intent's data, and the page is expected to load
        // exactly this address.
        Intent intent = shadowOf(caller).getNextStartedActivity().setData(Uri.parse("https://ad.example/page"));

        VivoADSDKWebView page = Robolectric.buildActivity(VivoADSDKWebView.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://ad.example/page", shadowOf(web).getLastLoadedUrl());
    }
}
