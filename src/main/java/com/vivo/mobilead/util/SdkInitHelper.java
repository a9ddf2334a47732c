/*
 * Starts an external SDK client and tracks whether the start succeeded, in one volatile flag that
 * only the start callbacks set. initSdk needs a non-null context and a non-empty appId. It sets
 * options, then calls init, then start, and the flag becomes true only in onStartSuccess.
 * buildReportParams assembles a string map of report values that always holds four keys, and adds
 * further entries step by step when a report URL is given.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.sdk.core.client.start.SdkClient;
import app.sdk.core.client.start.config.SdkConfig;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：SDK 初始化管理类
 */

public class SdkInitHelper {

    /**
     * volatile so that a value written from a start callback is seen by readers on other threads.
     */
    private static volatile boolean initialized = false;

    public static boolean setInitialized(boolean isInit) {
        // The assignment expression returns the value just stored.
        return initialized = isInit;
    }

    public static boolean isInitialized() {
        return initialized;
    }


    public static void setDebugEnabled(boolean enable) {
        SdkConfig.setDebug(enable);
    }


    public static void initSdk(final Context context, String appId) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        Map<String, Boolean> map = new HashMap<>(3);
        map.put(
                StringDecryptor.decrypt2(new byte[]{}, 237),
                false
        );
        // Options are set before init and start run.
        SdkConfig.setOptions(map);
        SdkClient.init(context, appId);

        SdkClient.start(new SdkClient.StartCallback() {

            @Override
            public void onStartFailed(Exception e) {
                // A failed start clears the flag, overwriting any earlier success.
                setInitialized(false);
                String str = StringDecryptor.decrypt2(new byte[]{}, 42);
                Logger.logVerboseWithError(
                        str,
                        ByteDecoderAlt.decrypt(new byte[]{}, 81),
                        e
                );
            }

            @Override
            public void onStartSuccess() {
                setInitialized(true);
            }
        });
    }

    public static Map<String, String> buildReportParams(String reportUrl) {
        HashMap<String, String> params = new HashMap<>();
        // Four keys are filled with empty strings first, so they are present even when reportUrl
        // is empty or a later step fails.
        params.put(
                StringDecryptor.decrypt2(new byte[]{}, 175),
                ""
        );
        params.put(
                StringDecryptor.decrypt2(new byte[]{}, 122),
                ""
        );
        params.put(
                StringDecryptor.decrypt2(new byte[]{}, 131),
                ""
        );
        params.put(
                StringDecryptor.decrypt2(new byte[]{}, 195),
                ""
        );

        if (TextUtils.isEmpty(reportUrl)) {
            return params;
        }
        String param1 = ByteDecoderAlt.decrypt(new byte[]{}, 241);
        // Each step has its own try; a failure returns the map built so far. For example, if query
        // throws, neither the converted URL nor the config value is added.
        try {
            params.put(
                    param1,
                    SdkClient.getInstance().query(null)
            );
        } catch (Exception e) {
            return params;
        }

        String param2 = ByteDecoderAlt.decrypt(new byte[]{}, 77);
        try {
            params.put(
                    param2,
                    SdkClient.getInstance().convert(reportUrl)
            );

            // The raw URL is stored only after convert has succeeded, since both calls are in the
            // same try.
            params.put(
                    StringDecryptor.decrypt2(new byte[]{}, 208),
                    reportUrl
            );
        } catch (Exception e) {
            return params;
        }

        String param3 = ByteDecoderAlt.decrypt(new byte[]{}, 141);
        try {
            params.put(
                    param3,
                    AdConfigManager.getInstance().getConfigValue()
            );
        } catch (Exception e) {
        }
        return params;
    }
}
