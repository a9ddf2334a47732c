/*
 * Reports whether the version string from KsAdSDK.getSDKVersion exactly equals the fixed string
 * that ByteDecoderAlt.decode returns for its arguments.
 */
package com.vivo.mobilead.util.sdkcheck;

import app.crypto.ByteDecoderAlt;

import com.kwad.sdk.api.KsAdSDK;

public class KsSdkCheck {

    public static boolean isKsSdk() {
        String ksSdkVersion = KsAdSDK.getSDKVersion();
        String check = ByteDecoderAlt.decode(new byte[]{},211);
        return check.equals(ksSdkVersion);
    }
}
