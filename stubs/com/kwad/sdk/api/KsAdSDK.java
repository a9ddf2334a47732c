// Stand-in for the KS ad network SDK entry (com.kwad.sdk.api), which this app does not bundle: it reports no version.
package com.kwad.sdk.api;

public class KsAdSDK {

    public static String getSDKVersion() {
        return null;
    }
}
