// Stand-in for the TT ad network SDK's manager; no SDK is bundled, so it reports no version.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    public String getSDKVersion() {
        return null;
    }
}
