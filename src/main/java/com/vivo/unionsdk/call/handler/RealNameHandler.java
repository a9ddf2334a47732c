/*
 * Answers a real-name call by asking the client for real-name info and turning its callback into a
 * string map for the call's own callback. Success puts a flag set to true plus the truth flag and
 * age, each under its own decoded key. Failure puts one flag set to true under another decoded
 * key, so the two outcomes are told apart by which keys are present.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameHandler implements SdkCallHandler {

    @Override
    public void handle(ISdkClient sdkClient, final SdkCall sdkCall) {
        sdkClient.getRealNameInfo((Activity) sdkCall.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean infoIsTruth, int age) {
                Map<String, String> result = new HashMap<>();

                // Values are stored as strings because the result map holds only strings, and
                // RealNameQuery parses them back into a boolean and an int.
                result.put(StringDecryptor.decrypt2(new byte[]{}, 66), String.valueOf(true));
                result.put(StringDecryptor.decrypt2(new byte[]{}, 63),
                        String.valueOf(infoIsTruth));
                result.put(ByteDecoderAlt.decode(new byte[]{}, 199), String.valueOf(age));

                sdkCall.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> result = new HashMap<>();
                result.put(ByteDecoderAlt.decode(new byte[]{}, 54), String.valueOf(true));
                sdkCall.getCallback().onSdkResult(result);
            }
        });
    }
}
