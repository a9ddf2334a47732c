package com.vivo.mobilead.unified.base.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0;

import com.vivo.ad.model.AdItem;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewBridgeTest {

    @Test
    public void eventsGoToThePageAndLoadStopsWithoutPageInfo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView webView = new AdWebView(activity, false);

        // no page has asked for video states yet: progress is not sent
        webView.onMediaProgress(500, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        webView.dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setCallback("cb")
                .setPayload(new JsEvent.Payload(JsEvent.Category.SUCCESS,
                        new JsEvent.Detail(JsEvent.VideoEvent.PLAYING, 1500).toJson())));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        JSONObject event = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
        assertEquals("cb", event.getString("callback"));
        assertEquals(1500, event.getJSONObject("payload").getJSONObject("data").getLong("position"));

        // the page address and its data come under a hidden key of the ad (AdItem.java:384): without
        // them loadAdPage stops before loading anything
        webView.loadAdPage(new AdItem(), "req");
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.isPageReady());
    }

    @Test
    public void removingTheShownPageTellsItItIsHidden() throws Exception {
        // a window that the screen shows (Robolectric marks windows hidden unless told)
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        AdWebView webView = new AdWebView(activity, false);
        // an ad with its page info and settings, under the keys AdItem reads
        webView.loadAdPage(new AdItem(new JSONObject().put(ByteDecoderAlt.decode(new byte[0], 216), new JSONObject())
                .put(StringDecryptor.decrypt(new byte[0], 122), new JSONObject())), "req");
        // the page asks to hear of its visibility, naming its callback under the key ExtraInfo reads
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(StringDecryptor.decrypt2(new byte[]{}, 167));
        bridge.registerVisibilityStateChange(new JSONObject().put(oooOo0.oooOo0(new byte[]{}, 22), "vis").toString());

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(webView);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("shown"));

        content.removeView(webView);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("hidden"));
    }
}
