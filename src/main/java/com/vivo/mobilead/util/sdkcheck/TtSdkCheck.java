/*
 * Reports whether the version string from the TTAdSdk ad manager exactly equals the fixed string
 * that StringDecryptor.decrypt returns for its arguments.
 */
package com.vivo.mobilead.util.sdkcheck;

import app.crypto.StringDecryptor;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtSdkCheck {

    public static boolean isTtSdk() {
        String ttSdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        String check = StringDecryptor.decrypt(new byte[]{},161);
        return check.equals(ttSdkVersion);
    }
}
