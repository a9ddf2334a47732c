// Stand-in for the TT ad network SDK entry (com.bytedance.sdk.openadsdk), which this app does not bundle.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
