/*
 * Calls JsBridge's page-facing methods with JSON text and checks which calls reach its Listener.
 * Each listener method appends its name. onGetAdsData also keeps the ExtraInfo it was given in
 * last, so its fields can be read afterwards.
 */
package com.vivo.mobilead.unified.base.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pageCallsReachTheListener() {
        final List<String> calls = new ArrayList<>();
        final ExtraInfo[] last = new ExtraInfo[1];
        JsBridge bridge = new JsBridge();
        bridge.setListener(new JsBridge.Listener() {
            public void onSetVideoState(ExtraInfo info) { calls.add("setVideoState"); }
            public void onSendTrack(ExtraInfo info) { calls.add("sendTrack"); }
            public void onCloseWebview(ExtraInfo info) { calls.add("closeWebview"); }
            public void onRequestVideoCallback(ExtraInfo info) { calls.add("requestVideoCallback"); }
            public void onRegisterVisibilityChange(ExtraInfo info) { calls.add("registerVisibility"); }
            public void onGetAdsData(ExtraInfo info) { calls.add("getAdsData"); last[0] = info; }
            public void onAdsConvert(ExtraInfo info) { calls.add("adsConvert"); }
            public void onRegisterVideoStateChange(ExtraInfo info) { calls.add("registerVideoState"); }
        });
        bridge.getAdsData("{\"a\":1}");
        bridge.setVideoState("{}");
        bridge.closeWebview("{}");
        // text that is not JSON never reaches the listener
        bridge.sendTrack("not json");
        bridge.adsConvert("{");
        // Of five calls, the three with valid JSON arrived, in call order. "not json" and the
        // unclosed "{" were dropped.
        assertEquals(3, calls.size());
        assertEquals("getAdsData", calls.get(0));
        assertEquals("closeWebview", calls.get(2));
        // the callback name and parameters are read under hidden keys (ExtraInfo.java:17-20): a page's
        // own keys give none
        assertNull(last[0].getUrl());
        // With the listener cleared, a further page call neither reaches the old listener nor
        // throws, and the count stays at 3.
        bridge.setListener(null);
        bridge.registerVideoStateChange("{}");
        assertEquals(3, calls.size());
    }
}
