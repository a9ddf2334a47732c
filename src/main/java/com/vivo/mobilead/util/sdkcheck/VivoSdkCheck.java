/*
 * Reports whether SdkVersionInfo.getSdkVersion exactly equals the fixed string returned by
 * ByteDecoderAlt.decode; the comparison is case-sensitive, with no trimming or partial matching.
 */
package com.vivo.mobilead.util.sdkcheck;

import protect.sdk.bridge.vendor.status.info.SdkVersionInfo;
import app.crypto.ByteDecoderAlt;

public class VivoSdkCheck {

    public static boolean isVivoSdk() {
        String vivoSdkVersion = SdkVersionInfo.getSdkVersion();
        String check = ByteDecoderAlt.decode(new byte[]{},225);
        return check.equals(vivoSdkVersion);
    }
}
