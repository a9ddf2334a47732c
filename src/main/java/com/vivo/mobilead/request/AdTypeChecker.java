/*
 * Builds ad-request URLs and fills a request parameter map with device, app, network and
 * identifier values. addDeviceInfo writes its entries into the caller's map. appendParams then
 * writes each entry onto a URL through appendQueryParam, which can split a value into a nested
 * query. That nested query is parsed by parseQuery and fed back through appendParams.
 * checkEnvironment turns permission and LocationStatus state into a numeric code for the map, and
 * it clears the shared LocationStatus.pending flag when it reports status 5 or 6.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.LocationStatus;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkStateMonitor;
import com.vivo.mobilead.util.DeviceIdentity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdTypeChecker {

    /**
     * Empty array shared by every caller of getDefaultKeys, which returns this same instance
     * rather than a copy.
     */
    private static String[] defaultKeys = new String[]{
    };

    /**
     * Calls appendQueryParam once per entry, in the map's iteration order, so the order of
     * parameters on the URL depends on the Map implementation passed in.
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null URL or null map returns the input at once, so the closing substitution below is
        // skipped too.
        if (url == null || params == null) {
            return url;
        }
        for (Map.Entry<String, String> entry: params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null key are skipped, while a null value is still passed on to
            // appendQueryParam.
            if (key != null) {
                url = appendQueryParam(url, key, value);
            }
        }
        // If the URL already contains the decoded marker, it is returned as built; otherwise only
        // the first match of the decoded pattern is replaced, and replaceFirst treats that pattern
        // as a regular expression.
        if (url.contains(StringDecryptor.decrypt2(
            new byte[]{}, 242
        ))) {
            return url;
        } else {
            return url.replaceFirst(StringDecryptor.decrypt2(
                new byte[]{}, 125
            ), ByteDecoderAlt.decode(
                new byte[]{}, 226
            ));
        }
    }

    /**
     * URL-encodes key and value, then appends separator, key, a second separator and value to the
     * end of the string; it never checks what the URL already contains.
     */
    private static String appendEncodedParam(String url, String key, String value) {
        if (key == null) {
            return url;
        }
        try {
            key = URLEncoder.encode(key, ByteDecoderAlt.decode(
                new byte[]{}, 248
            ));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (value != null) {
            try {
                value = URLEncoder.encode(value, StringDecryptor.decrypt2(
                    new byte[]{}, 200
                ));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A null value is not encoded and becomes the text "null" through Java string
        // concatenation.
        url += StringDecryptor.decrypt2(
                new byte[]{}, 155
            ) + key
                + StringDecryptor.decrypt2(
                    new byte[]{}, 207
                )
                + value;
        return url;
    }

    /**
     * Returns a new HashMap, empty for null or blank input; each regex match supplies group 1 as
     * key and group 2 as value, and a repeated key keeps its last value.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && query.trim().length() > 0) {
            String regex = StringDecryptor.decrypt2(
                new byte[]{}, 96
            );
            Matcher m = Pattern.compile(regex).matcher(query);
            while (m.find()) {
                String key = m.group(1);
                String value = m.group(2);
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Empty or null keys leave the URL unchanged; otherwise the value is either appended whole or
     * split into a head value plus a nested query.
     */
    public static String appendQueryParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String[] array = null;
        if (value != null && value.trim().length() > 0) {
            // String.split takes a regular expression and drops trailing empty pieces, so a value
            // that only ends with the separator yields one piece and takes the plain path below.
            array = value.split(ByteDecoderAlt.decode(
                new byte[]{}, 212
            ));
        }
        // Only a value with at least two pieces is treated as nested; blank or null values leave
        // array null.
        if (array != null && array.length > 1) {
            String encodedKey = array[0];
            // Skips the head plus exactly one character; for example, a head of length 3 makes the
            // remainder start at index 4, which assumes the separator matched a single character.
            String encodedValue = value.substring(encodedKey.length() + 1);
            url = appendEncodedParam(url, key, encodedKey);
            Map<String, String> params = parseQuery(encodedValue);
            // Recursion runs through appendParams, so the nested pairs also get appendParams'
            // closing marker check and substitution.
            url = appendParams(url, params);
            return url;
        }
        return appendEncodedParam(url, key, value);
    }

    /**
     * Mutates the given map in place; a null map is ignored. Later puts under an equal key
     * overwrite earlier ones.
     */
    public static void addDeviceInfo(Map<String, String> params) {
        if (params == null) {
            return;
        }
        String reserver2 = StringDecryptor.decrypt2(
            new byte[]{}, 105
        );
        // One try block wraps every put, so an exception partway through keeps the entries already
        // added and silently drops the rest.
        try {
            // Some values go through urlEncode and others are stored raw, so callers must not
            // encode the map again uniformly.
            params.put(reserver2, urlEncode(android.os.Build.VERSION.RELEASE));
            String reserver3 = ByteDecoderAlt.decode(
                new byte[]{}, 244
            );
            params.put(reserver3, urlEncode(String.valueOf(android.os.Build.VERSION.SDK_INT)));

            String reserver4 = ByteDecoderAlt.decode(
                new byte[]{}, 195
            );
            params.put(reserver4, urlEncode(String.valueOf(android.os.Build.MANUFACTURER)));

            String reserver5 = StringDecryptor.decrypt2(
                new byte[]{}, 207
            );
            params.put(reserver5, urlEncode(String.valueOf(System.currentTimeMillis())));

            String reserver7 = StringDecryptor.decrypt2(
                new byte[]{}, 22
            );
            params.put(reserver7, SystemUtils.getProductName());

            Context context = AdContextHolder.getInstance().getContext();
            // App, network, locale and device entries below need the holder's Context; without it
            // only the context-free entries further down are added.
            if (context != null) {
                String versionCodeName = ByteDecoderAlt.decode(
                        new byte[]{}, 189
                );
                String versionNameName = ByteDecoderAlt.decode(
                        new byte[]{}, 220
                );
                String packageNameName = StringDecryptor.decrypt2(
                        new byte[]{}, 82
                );
                String channelName = StringDecryptor.decrypt2(
                        new byte[]{}, 111
                );
                String moduleName = ByteDecoderAlt.decode(
                        new byte[]{}, 205
                );
                String netConnectName = ByteDecoderAlt.decode(
                        new byte[]{}, 22
                );
                String deviceIdName = ByteDecoderAlt.decode(
                        new byte[]{}, 171
                );
                String deviceExtraInfo = ByteDecoderAlt.decode(
                        new byte[]{}, 36
                );

                String localeName = ByteDecoderAlt.decode(
                        new byte[]{}, 88
                );
                String macName = ByteDecoderAlt.decode(
                        new byte[]{}, 36
                );
                String mSerialId = ByteDecoderAlt.decode(
                        new byte[]{}, 162
                );
                String mInstallTimeName = StringDecryptor.decrypt2(
                        new byte[]{}, 38
                );
                String mSimStateName = StringDecryptor.decrypt2(
                        new byte[]{}, 183
                );
                String mDeviceIdName = StringDecryptor.decrypt2(
                        new byte[]{}, 88
                );
                String mCheckEnvironment = ByteDecoderAlt.decode(
                        new byte[]{}, 234
                );

                params.put(versionCodeName, urlEncode(
                        String.valueOf(DeviceInfo.getInstance(context).getVersionCode())
                ));
                params.put(versionNameName, urlEncode(
                        String.valueOf(DeviceInfo.getInstance(context).getVersionName())
                ));
                params.put(packageNameName, urlEncode(DeviceInfo.getInstance(context).getPackageName()));
                params.put(channelName, String.valueOf(DeviceInfo.getInstance(context).getChannelId()));
                params.put(moduleName, String.valueOf(DeviceInfo.getInstance(context).getModuleId()));
                params.put(netConnectName, urlEncode(
                        String.valueOf(NetworkStateMonitor.resolveNetworkType(
                                AdContextHolder.getInstance().getContext())
                        ))
                );
                params.put(deviceIdName, urlEncode(DeviceInfo.getInstance(context).getDeviceKey()));
                params.put(deviceExtraInfo, DeviceIdentity.getInstance().getDeviceExtraInfo());

                // Locale and MAC entries are added only when non-empty, so their keys may be
                // absent rather than blank.
                String locale = DeviceInfo.getInstance(context).getLocale();
                if (!TextUtils.isEmpty(locale)) {
                    params.put(localeName, urlEncode(locale));
                }
                String macAddress = DeviceIdentity.getInstance().getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    params.put(macName, urlEncode(macAddress));
                }
                params.put(mSerialId, DeviceInfo.getInstance(context).getSerialId());
                params.put(mInstallTimeName, String.valueOf(DeviceInfo.getInstance(context).getInstallTime()));
                params.put(mSimStateName, String.valueOf(DeviceInfo.getInstance(context).getSimState()));
                params.put(mDeviceIdName, DeviceInfo.getInstance(context).getDeviceId());
                // Calling checkEnvironment here can clear LocationStatus.pending, so each call to
                // addDeviceInfo can change what the next one reports.
                params.put(mCheckEnvironment, String.valueOf(checkEnvironment(context)));

            }

            String reserver8 = ByteDecoderAlt.decode(
                    new byte[]{}, 98
            );
            String reserver9 = ByteDecoderAlt.decode(
                    new byte[]{}, 42
            );
            params.put(reserver8, String.valueOf(6244));
            params.put(reserver9, StringDecryptor.decrypt2(
                new byte[]{}, 215
            ));

            String reserver10 = StringDecryptor.decrypt2(
                    new byte[]{}, 174
            );
            String reserver11 = ByteDecoderAlt.decode(
                    new byte[]{}, 51
            );
            params.put(reserver10, String.valueOf(3));
            params.put(reserver11, StringDecryptor.decrypt2(
                new byte[]{}, 7
            ));

            String reserver12 = StringDecryptor.decrypt2(
                    new byte[]{}, 76
            );
            String reserver13 = ByteDecoderAlt.decode(
                    new byte[]{}, 161
            );
            String reserver14 = StringDecryptor.decrypt2(
                    new byte[]{}, 239
            );
            params.put(reserver12, urlEncode(String.valueOf(AdContextHolder.getInstance().getAppId())));

            // Starts empty and is filled from DeviceIdentity only when a Context exists.
            String IMEI = "";
            if (context != null) {
                IMEI = DeviceIdentity.getInstance().getImeiOrFallback();
            }
            // An empty identifier, or one equal to the decoded sentinel, falls back to the value
            // held by AdManager.
            if (TextUtils.isEmpty(IMEI) || StringDecryptor.decrypt2(
                    new byte[]{}, 103
            ).equals(IMEI)) {
                IMEI = AdManager.getInstance().getImei();
                if (context != null) {
                    // On API 23 and later the runtime permission check is used; earlier versions
                    // check the permission against this process's own pid and uid.
                    int permissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            context.checkSelfPermission(
                                    StringDecryptor.decrypt2(
                                        new byte[]{}, 73
                                    )
                            ) :
                            context.checkPermission(
                                    StringDecryptor.decrypt2(
                                        new byte[]{}, 182
                                    ), Process.myPid(), Process.myUid()
                            );

                    boolean granted = permissionGranted == PackageManager.PERMISSION_GRANTED;
                    // This 1/0 flag is written only on the fallback path with a Context, so the
                    // key is absent when the first lookup succeeds.
                    params.put(reserver13, String.valueOf(granted ? 1 : 0));
                }
            }
            params.put(reserver14, urlEncode(IMEI));

            String reserver15 = StringDecryptor.decrypt2(
                    new byte[]{}, 224
            );
            params.put(reserver15, urlEncode(DeviceIdentity.getInstance().getAndroidId()));

            // The ppi entry is added only when DeviceInfo2 reports a non-zero value; getPpi is
            // called again for the stored value.
            if (DeviceInfo2.getPpi() != 0) {
                String ppiName = ByteDecoderAlt.decode(
                        new byte[]{}, 119
                );
                params.put(ppiName, String.valueOf(DeviceInfo2.getPpi()));
            }

            String deviceKeyA = DeviceIdentity.getInstance().getDeviceKeyA();
            if (!TextUtils.isEmpty(deviceKeyA)) {
                String reserver16 = ByteDecoderAlt.decode(
                        new byte[]{}, 37
                );
                params.put(reserver16, deviceKeyA);
            }

            // The location string entry, and the start time paired with it, are added only when
            // the string is non-empty; the start time also needs a Context.
            String haccuracy = DeviceIdentity.getInstance().getLocationString();
            if (!TextUtils.isEmpty(haccuracy)) {
                String reserver17 = ByteDecoderAlt.decode(
                        new byte[]{}, 200
                );
                params.put(reserver17, urlEncode(haccuracy));
                if (context != null) {
                    String reserver18 = ByteDecoderAlt.decode(
                            new byte[]{}, 205
                    );
                    params.put(reserver18, String.valueOf(DeviceInfo.getInstance(context).getStartTime()));
                }
            }

            String reserver19 = ByteDecoderAlt.decode(
                new byte[]{}, 1
            );
            params.put(reserver19, DeviceIdentity.getInstance().getDeviceKeyB());

            String reserver20 = ByteDecoderAlt.decode(
                    new byte[]{}, 205
            );
            params.put(reserver20, DeviceIdentity.getInstance().getDeviceKeyE());

            String reserver21 = ByteDecoderAlt.decode(
                    new byte[]{}, 37
            );
            params.put(reserver21, DeviceIdentity.getInstance().getDeviceKeyC());

            String reserver22 = StringDecryptor.decrypt2(
                    new byte[]{}, 232
            );
            params.put(reserver22, String.valueOf(
                    DeviceIdentity.getInstance().getPersonalRecommendFlag()
            ));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with the decoded charset name; any exception returns the input unchanged instead of
     * propagating.
     */
    private static String urlEncode(String str) {
        String encodeStr = str;
        try {
            encodeStr = URLEncoder.encode(str, ByteDecoderAlt.decode(
                    new byte[]{}, 68
            ));
        } catch (Exception e) {
            encodeStr = str;
        }
        return encodeStr;
    }

    /**
     * 根据参数名称从params参数中获取对应的value值
     * 没有的丢弃
     */
    public static Map<String, String> pickKeys(Map<String, String> params, String[] keys) {
        // Always returns a fresh map, and the input map is never modified.
        Map<String, String> map = new HashMap<>();
        if (params == null || params.isEmpty() || keys == null || keys.length <= 0) {
            return map;
        }
        for (String key : keys) {
            // containsKey is used, so a key mapped to null is still copied with its null value.
            if (params.containsKey(key)) {
                String value = params.get(key);
                map.put(key, value);
            }
        }
        return map;
    }

    public static String[] getDefaultKeys() {
        return defaultKeys;
    }

    // Returns a status code describing the result of the environment check.
    private static int checkEnvironment(Context context) {
        // Code 0 takes priority: a custom controller that disallows location short-circuits every
        // permission and provider check.
        if (DeviceIdentity.getInstance().isCustomControllerSet()
                && !DeviceIdentity.getInstance().canUseLocation()) {
             Logger.logInfo(ByteDecoderAlt.decode(
                new byte[]{}, 172
            ), StringDecryptor.decrypt2(
                new byte[]{}, 97
            ));
            return 0;
        }

        // Below API 23 this permission check is skipped entirely, so code 1 can only occur on API
        // 23 and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

           // Code 1 means neither of the two decoded permissions is granted; one granted
           // permission is enough to continue.
           if (!(context.checkSelfPermission(StringDecryptor.decrypt2(
                    new byte[]{}, 43
            )) == PackageManager.PERMISSION_GRANTED || context.checkSelfPermission(ByteDecoderAlt.decode(
                    new byte[]{}, 120
            )) == PackageManager.PERMISSION_GRANTED)) {
                Logger.logInfo(ByteDecoderAlt.decode(
                        new byte[]{}, 198
                ), StringDecryptor.decrypt2(
                        new byte[]{}, 173
                ));
                return 1;
            }
        }

        if (LocationStatus.isBlocked(context)) {
            Logger.logInfo(ByteDecoderAlt.decode(
                    new byte[]{}, 78
            ), StringDecryptor.decrypt2(
                    new byte[]{}, 141
            ));
            return 2;
        }

        // Code 3 is returned when LocationStatus lists no providers for this context.
        if (LocationStatus.getProviders(context).isEmpty()) {
            Logger.logInfo(StringDecryptor.decrypt2(
                    new byte[]{}, 204
            ), StringDecryptor.decrypt2(
                    new byte[]{}, 39
            ));
            return 3;
        }
        if (LocationStatus.status == 4) {
            Logger.logInfo(ByteDecoderAlt.decode(
                    new byte[]{}, 59
            ), ByteDecoderAlt.decode(
                    new byte[]{}, 80
            ));
            return 4;
        }
        // Statuses 5 and 6 are reported only while pending is set. Clearing it here means the next
        // call, with nothing else changed, falls through to 7.
        if ((LocationStatus.status == 5 || LocationStatus.status == 6) && LocationStatus.pending) {
            LocationStatus.pending = false;
            Logger.logInfo(ByteDecoderAlt.decode(
                    new byte[]{}, 95
            ), LocationStatus.status == 5 ? ByteDecoderAlt.decode(
                    new byte[]{}, 21
            ) : StringDecryptor.decrypt2(
                    new byte[]{}, 179
            ));
            return LocationStatus.status;
        }
        Logger.logInfo(StringDecryptor.decrypt2(
                new byte[]{}, 136
        ), StringDecryptor.decrypt2(
                new byte[]{}, 213
        ));
        // Code 7 is the fallback when none of the earlier conditions holds.
        return 7;
    }
}
