/*
 * Copies account tokens and device parameters into the shared WebView cookie store for whitelisted
 * URLs, and reads order and plugin details back out of a URL's cookies. syncCookies reads the
 * URL's existing cookies and picks out the token and open id values. It builds a signed map of
 * device ids, product name, those values and elapsed time, and writes each entry as a cookie.
 * reportDeviceInfo reuses that path and adds system, package, channel and device-type cookies
 * under a constant domain string. parseOrderInfo and parsePluginInfo go through parseCookies, and
 * nearly all state lives in the platform CookieManager, apart from one account parameter kept in
 * ConfigStore.
 */
package com.vivo.unionsdk.url;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.DeviceIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.PayConfig;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class CookieHelper {

    /**
     * Returns false for a null context, an untrusted URL or a URL with no cookies, and true once
     * the parameters have been written. An entry is used only when the split yields exactly two
     * parts, so a value holding the separator, or an empty value, is skipped. When a key appears
     * twice the later value wins.
     */
    public static boolean syncCookies(Context context, String url) {
        if (context != null && UrlWhitelist.isTrustedUrl(url)) {
            String cookies = getCookie(url);
            if (TextUtils.isEmpty(cookies)) {
                return false;
            }

            String[] cookieArray = cookies.split(StringDecryptor.decrypt2(new byte[]{}, 182));
            // Both start empty so that a missing cookie still reaches buildCookieParams as an
            // empty string rather than null.
            String ssoTokenValue = "";
            String openIdValue = "";

            for (String cookieEntry : cookieArray) {
                if (!TextUtils.isEmpty(cookieEntry)) {
                    String[] keyValue = cookieEntry.split(StringDecryptor.decrypt2(new byte[]{}, 28));
                    if (keyValue.length == 2) {
                        if (TextUtils.equals(keyValue[0].trim(), ByteDecoderAlt.decode(new byte[]{},
                                50))) {
                            ssoTokenValue = keyValue[1];
                        } else if (TextUtils.equals(keyValue[0].trim(), StringDecryptor.decrypt2(new byte[]{},
                                215))) {
                            openIdValue = keyValue[1];
                        }
                    }
                }
            }

            // URLs containing a fixed marker get the cookies written under a constant domain
            // string instead of the URL itself.
            String domain = url.contains(StringDecryptor.decrypt2(new
                    byte[]{}, 21))
                    ? ByteDecoderAlt.decode(new byte[]{}, 103) : url;

            setCookies(domain, buildCookieParams(context, ssoTokenValue, openIdValue));
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null context or an untrusted URL. The signature in buildCookieParams is
     * computed before the keys below are added, so none of these extra values are covered by it.
     */
    public static void reportDeviceInfo(Context context, String url) {
        if (context != null && UrlWhitelist.isTrustedUrl(url)) {
            HashMap<String, String> params = new HashMap();

            // When the cookies were synced the device parameters are already set, so only the extra ones are added.
            boolean hasTokens = syncCookies(context, url);
            if (!hasTokens) {
                params = buildCookieParams(context, null, null);
            }
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 75), sdkVersion);
            String sdkLevel = Build.VERSION.RELEASE;
            params.put(StringDecryptor.decrypt2(new byte[]{}, 157), sdkLevel);
            String packageName = context.getPackageName();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 175), packageName);

            // The URL must be non-empty and contain a fixed marker before its query map is parsed;
            // getUriQueryMap may return null, which is checked before use.
            if (!TextUtils.isEmpty(url) && url.contains(ByteDecoderAlt.decode(new byte[]{}, 217))) {
                Map<String, String> urlParams = UrlHelpers.getUriQueryMap(url);
                if (urlParams != null && urlParams.containsKey(StringDecryptor.decrypt2(new byte[]{}, 48))) {
                    String encodedParams = urlParams.get(StringDecryptor.decrypt2(new byte[]{}, 73));
                    params.put(ByteDecoderAlt.decode(new byte[]{}, 118), encodedParams);
                }
            }

            String accessMode = String.valueOf(0);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 210), accessMode);

            String versionName = Helpers.formatPackageVersion(context);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 195), versionName);

            String channelId = ChannelInfoManager.getInstance().getChannelInfo();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 82), channelId);

            // Two constant values separate handsets for which Helpers.isVivoMobile is true from
            // all others.
            String deviceType = Helpers.isVivoMobile()
                    ? ByteDecoderAlt.decode(new byte[]{},
                            98) : ByteDecoderAlt.decode(new byte[]{}, 104);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 222), deviceType);

            params.put(ByteDecoderAlt.decode(new byte[]{}, 102), ByteDecoderAlt.decode(new byte[]{},
                            161));

            setCookies(ByteDecoderAlt.decode(new byte[]{}, 209), params);
        }
    }

    /**
     * Missing cookies give null fields because Map.get returns null, so a URL without cookies
     * yields a PayConfig of three nulls.
     */
    public static PayConfig parseOrderInfo(String url) {
        Map<String, String> cookies = parseCookies(url);
        String amount = cookies.get(ByteDecoderAlt.decode(new byte[]{}, 64));
        String description = cookies.get(ByteDecoderAlt.decode(new byte[]{},
                37));
        String orderNo = cookies.get(StringDecryptor.decrypt2(new byte[]{}, 55));
        return new PayConfig(amount, description, orderNo);
    }

    public static PluginInfo parsePluginInfo(String url) {
        Map<String, String> cookies = parseCookies(url);
        String pluginName = cookies.get(ByteDecoderAlt.decode(new byte[]{}, 251));
        String pluginVersion = cookies.get(StringDecryptor.decrypt2(new byte[]{}, 229));
        String pluginPackage = cookies.get(StringDecryptor.decrypt2(new byte[]{}, 208));

        String pluginUrl = cookies.get(StringDecryptor.decrypt2(new
                byte[]{}, 38));
        String pluginLabel = cookies.get(ByteDecoderAlt.decode(new byte[]{}, 64));

        // Null cookie values appear as the text null in this log line, since string concatenation
        // renders them that way.
        String cookieInfo = ByteDecoderAlt.decode(new byte[]{}, 171) + pluginPackage + ByteDecoderAlt.decode(new byte[]{},
                        176) + pluginVersion + ByteDecoderAlt.decode(new
                byte[]{}, 227) + pluginUrl + ByteDecoderAlt.decode(new byte[]{},
                        201) + pluginName;

        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 68), cookieInfo);

        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.setClickUrl(pluginUrl);
        pluginInfo.setPackageName(pluginPackage);
        pluginInfo.setSdkVersion(pluginVersion);
        pluginInfo.setAppName(pluginName);
        // TextUtils.equals treats two nulls as equal, so the title is left unset when the label
        // equals the package or both are missing.
        if (!TextUtils.equals(pluginLabel, pluginPackage)) {
            pluginInfo.setTitle(pluginLabel);
        }
        return pluginInfo;
    }

    /**
     * Every value passes through ApiConfig.encodeValue before it is stored; reportDeviceInfo
     * passes null for both tokens. UrlSigner.sign receives the map holding all earlier entries,
     * and the signature is stored last.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String ssoToken, String openId) {
        HashMap<String, String> params = new HashMap();

        addDeviceIds(params, context);

        String productName = Device.getProductName();
        productName = ApiConfig.encodeValue(productName);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 29), productName);

        String encodedOpenId = ApiConfig.encodeValue(openId);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 19), encodedOpenId);

        String encodedToken = ApiConfig.encodeValue(ssoToken);
        params.put(ByteDecoderAlt.decode(new byte[]{},
                9), encodedToken);

        // elapsedRealtime counts milliseconds since boot, including deep sleep, so this value
        // changes on every call.
        String elapsedTime = String.valueOf(SystemClock.elapsedRealtime());
        elapsedTime = ApiConfig.encodeValue(elapsedTime);
        params.put(ByteDecoderAlt.decode(new byte[]{},
                194), elapsedTime);

        String signature = UrlSigner.sign(context, params);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 126), signature);

        return params;
    }

    /**
     * Always returns a mutable map, empty when the URL has no cookies, so callers can call get
     * without a null check. Keys are trimmed but values keep their spacing, and entries that do
     * not split into exactly two parts are dropped.
     */
    private static Map<String, String> parseCookies(String url) {
        String cookieString = getCookie(url);
        Map<String, String> cookieMap = new HashMap();

        if (TextUtils.isEmpty(cookieString)) {
            return cookieMap;
        }

        String[] cookieEntries = cookieString.split(StringDecryptor.decrypt2(new byte[]{}, 6));
        for (String entry : cookieEntries) {
            if (!TextUtils.isEmpty(entry)) {
                String[] pair = entry.split(StringDecryptor.decrypt2(new byte[]{}, 68));
                if (pair.length == 2) {
                    cookieMap.put(pair[0].trim(), pair[1]);
                }
            }
        }
        return cookieMap;
    }

    private static void addDeviceIds(HashMap<String, String> params, Context context) {
        // On API 28 and above the OAID is taken only from a DeviceIdInfo, with an empty value
        // otherwise, and the VAID from any IdInfo; with no id object both keys are written empty.
        // Below API 28 none of these keys are added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                if (idInfo instanceof DeviceIdInfo) {
                    String oaid = ApiConfig.encodeValue(((DeviceIdInfo)idInfo).getOaid());
                    params.put(StringDecryptor.decrypt2(new byte[]{}, 64), oaid);
                } else {
                    params.put(ByteDecoderAlt.decode(new byte[]{}, 59), "");
                }
                String vaid = ApiConfig.encodeValue(idInfo.getVaid());
                params.put(ByteDecoderAlt.decode(new byte[]{},
                        138), vaid);
            } else {
                params.put(StringDecryptor.decrypt2(new byte[]{}, 252), "");
                params.put(StringDecryptor.decrypt2(new byte[]{}, 89), "");
            }
        }

        // The IMEI is added only when the context is non-null, a stored default preference is true
        // and the API level is below 29.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ByteDecoderAlt.decode(new byte[]{},
                31), false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = ApiConfig.encodeValue(Device.getImei(context));
            params.put(ByteDecoderAlt.decode(new byte[]{}, 197), imei);
        }
    }

    private static void setCookies(String url, Map<String, String> params) {
        // A null URL, a null map or an empty map writes nothing; otherwise each entry becomes its
        // own cookie made of key, separator, value and a trailing suffix.
        if (url != null && params != null && params.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                String cookieString = key + ByteDecoderAlt.decode(new byte[]{}, 42) + value + ByteDecoderAlt.decode(new byte[]{},
                        154);
                cookieManager.setCookie(url, cookieString);
            }
        }
    }

    /**
     * From API 21 removeAllCookies runs asynchronously with no callback and flush writes the store
     * to persistent storage; older versions use the synchronous removeAllCookie.
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /** Keeps the secret parameter the account page hands over, for the account's later requests. */
    public static void addAccountSecretParam(Context context, String param) {
        // Kept in ConfigStore under the key account_secret, not in the cookie store.
        ConfigStore.getInstance(context).putString("account_secret", param);
    }

    /**
     * May return null when the URL has no cookies; the callers here check the result with
     * TextUtils.isEmpty.
     */
    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

}
