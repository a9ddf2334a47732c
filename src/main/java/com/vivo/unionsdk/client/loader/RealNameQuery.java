/*
 * Issues a real-name SdkCall from an activity and maps the returned string map onto the
 * VivoRealNameInfoCallback methods. The success flag is read with false as its default, and
 * anything that does not parse as true reports failure. On success the truth flag and age are read
 * with defaults of false and 0.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {

    public static void queryRealNameInfo(Activity activity,
                                         final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> resultMap) {
                boolean result = Helpers
                        .stringToBoolean(resultMap.get(StringDecryptor.decrypt2(new byte[]{}, 192)), false);

                // For example, a map whose flag entry holds "true" and whose age entry holds "18"
                // calls onGetRealNameInfoSucc with age 18.
                if (result) {
                    boolean infoIsTruth = Helpers.stringToBoolean(
                            resultMap.get(StringDecryptor.decrypt2(new byte[]{}, 247)), false);
                    int age = Helpers
                            .stringToInt(resultMap.get(ByteDecoderAlt.decode(new byte[]{}, 27)), 0);
                    callback.onGetRealNameInfoSucc(infoIsTruth, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        // The activity is passed as the call's context because RealNameHandler casts the context
        // back to Activity.
        SdkCall
                .newCall(StringDecryptor.decrypt2(new byte[]{}, 94)).withContext(activity).setCallback(sdkCallback)
                .call();
    }
}
