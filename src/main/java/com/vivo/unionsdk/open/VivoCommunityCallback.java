/*
 * Answers ISdkClient.requestCommunityInfo with a support flag and game and account info strings.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean support, String gameInfo, String accountInfo);
}
