/*
 * Declares one method that handles an SdkCall for a given ISdkClient.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

public interface SdkCallHandler {
    void handle(ISdkClient sdkClient, SdkCall sdkCall);
}
