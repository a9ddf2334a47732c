/*
 * Answers ISdkClient.getRealNameInfo with a certified flag and an age, or with a failure call.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isCertified, int age);

    void onGetRealNameInfoFailed();
}
