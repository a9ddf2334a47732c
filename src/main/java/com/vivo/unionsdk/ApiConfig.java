package com.vivo.unionsdk;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Server addresses of the library. The host comes from the setting {@link #HOST_SETTING}
 * (a system property, read when this class loads); no address is built in.
 */
public class ApiConfig {

    public static final String HOST_SETTING = "unionsdk.api.host";

    private static final String HOST = System.getProperty(HOST_SETTING, "");

    public static String CONFIG_URL = HOST + "/config";

    public static String payReportUrl = HOST + "/pay/report";

    public static String REPORT_ORDER_URL = HOST + "/order/report";

    public static String QUERY_ORDER_URL = HOST + "/order/query";

    /** The page whose cookies hold the account and plugin fields. */
    public static String pluginUrl = HOST + "/";

    public static String PLUGIN_KEY = pluginUrl;

    /** The text shown for a message key: the keys are the texts themselves. */
    public static String getValue(String key) {
        return key;
    }

    public static String encodeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
