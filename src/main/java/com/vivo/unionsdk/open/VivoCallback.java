/*
 * Receives the reply to ISdkClient.sendCommand as function name, code and data strings.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String funcName, String code, String data);
}
