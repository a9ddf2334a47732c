/*
 * Builds event reports from string parameter maps and sends a payment record to a server, whose
 * outcome is then reported back as an event. Event reports go through reportEvent, which files the
 * event id and its numbered arguments in a map. They then pass through reportWithDeviceInfo or one
 * of the source-tagged variants, and each of these ends in DeviceInfoParams.report with the
 * caller's source type, package, name, optional tag and flag. reportPayInfo fills a map with
 * device identifiers, the product name, the pay info's ids and the channel info, and posts it
 * through DataLoader. Its callback turns the outcome into a reportPayResult call, and the class
 * keeps no fields of its own.
 */
package com.vivo.unionsdk.info;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReporter {
    /**
     * Routes the outcome through sendPayResult, whose catch swallows any exception, so a failure
     * while building the event never reaches the loader callback that calls this.
     */
    public static void reportPayResult(Context context, boolean success, String result) {
        sendPayResult(context, success, result);
    }

    private static void sendPayResult(Context context, boolean success, String result) {
        try {
            // Sends one event whose arguments, in order, are the host app's version name, a marker
            // chosen by the success flag, the result text and the connection type, so reportEvent
            // files them under keys numbered 1 to 4.
            reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 51), Helpers.getAppVersionName(context, context.getPackageName()),
                    success ? ByteDecoderAlt.decode(new byte[]{},
                            43) : ByteDecoderAlt.decode(new byte[]{},
                            190), result, NetworkUnit.getConnectionType(context));
        } catch (Exception e) {
            // Reporting failures are ignored.
        }
    }

    /**
     * Only obtains the DeviceInfoParams instance for this context and discards it.
     */
    public static void clearCookies(Context context) {
        DeviceInfoParams.getInstance(context);
    }

    public static void reportEvent(Context context, String eventId, String... args) {
        // Returns silently on an empty or null event id or a null context; the context must be
        // present because reportWithDeviceInfo reads its package name.
        if (TextUtils.isEmpty(eventId) || context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put(StringDecryptor.decrypt2(new byte[]{},
                0), eventId);
        // Each argument is stored under a numbered key starting at 1.
        for (int i = 1; i <= args.length; i++) {
            // For example args ("a", "b") give the prefix plus 1 mapped to "a" and the prefix plus
            // 2 mapped to "b"; an empty args array leaves only the event id in the map.
            params.put(ByteDecoderAlt.decode(new byte[]{}, 12) + i, args[i - 1]);
        }
        reportWithDeviceInfo(params, context);
    }

    /**
     * Reports under the calling app's own identity: the app type comes from UnionSdkManager for
     * the package, and the name and ad-type tag come from a plugin registered for that package,
     * staying null when none is registered. The flag is always true here.
     */
    public static void reportWithDeviceInfo(HashMap<String, String> parameters, Context context) {
        String packageName = context.getPackageName();
        String appName = null;
        String appTag = null;
        PluginInfo pluginInfo = PluginRegistry.getInstance().findPluginByPackage(packageName);
        if (pluginInfo != null) {
            appName = pluginInfo.resolveName();
            appTag = pluginInfo.resolveAdType();
        }
        reportWithSourceTagFlag(parameters, context, UnionSdkManager.getAppTypeFor(context,
                packageName), packageName, appName, appTag, true);
    }

    public static void reportWithSource(HashMap<String, String> parameters, Context context,
            int sourceType, String sourcePackage, String sourceName) {
        reportWithSourceFlag(parameters, context, sourceType, sourcePackage, sourceName, true);
    }

    public static void reportWithSourceAndTag(HashMap<String, String> parameters, Context context,
            int sourceType, String sourcePackage, String sourceName, String sourceTag) {
        reportWithSourceTagFlag(parameters, context, sourceType, sourcePackage, sourceName, sourceTag, true);
    }

    public static void reportWithSourceFlag(HashMap<String, String> parameters, Context context,
            int sourceType, String sourcePackage, String sourceName, boolean flag) {
        // The tag is passed as null; use reportWithSourceTagFlag to supply one.
        DeviceInfoParams.report(parameters, context, sourceType, sourcePackage, sourceName, null, flag);
    }

    public static void reportWithSourceTagFlag(HashMap<String, String> parameters, Context context,
            int sourceType, String sourcePackage, String sourceName, String sourceTag, boolean flag) {
        DeviceInfoParams.report(parameters, context, sourceType, sourcePackage, sourceName, sourceTag, flag);
    }

    public static void reportEmpty(final Context context, String url) {

    }

    /**
     * info must be non-null because its app id is read unconditionally; the context is captured by
     * the callbacks for the later result report.
     */
    public static void reportPayInfo(final Context context, VivoPayInfo info) {
        HashMap<String, String> params = new HashMap();
        DeviceInfoParams.addIdentifiers(params, context);
        String details = Device.getProductName();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 66), details);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 47), StringDecryptor.decrypt2(new byte[]{},
                140));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 148), info.getAppId());
        // The transaction number and the cp order number are added only when non-empty, so those
        // keys are absent rather than empty when unset.
        if (!TextUtils.isEmpty(info.getTransNo())) {
            params.put(StringDecryptor.decrypt2(new byte[]{},
                    200), info.getTransNo());
        }
        if (!TextUtils.isEmpty(info.getCpOrderNo())) {
            params.put(ByteDecoderAlt.decode(new byte[]{},
                    125), info.getCpOrderNo());
        }
        params.put(StringDecryptor.decrypt2(new byte[]{},
                193), ChannelInfoManager.getInstance().getChannelInfo());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 157),
                ByteDecoderAlt.decode(new byte[]{}, 143));

        // Every path through the callback below ends in one reportPayResult call, with failures
        // marked false.
        DataLoader.load(ApiConfig.payReportUrl, params,
                new DataLoadCallback() {
                    @Override
                    public void onDataLoadFailed(DataLoadError error) {
                        // The error's message becomes the reported result text.
                        reportPayResult(context, false, error.getMessage());
                    }

                    @Override
                    public void onDataLoadSucceeded(DataResponse response) {
                        // Success needs a non-null response whose code is exactly 200. A null
                        // response reports false with an empty result; any other code reports
                        // false with the data cast to String, so code 500 with data "x" reports
                        // false and "x". On success the channel info is reported instead of server
                        // data.
                        if (response == null || !(response.getCode() == 200)) {
                            reportPayResult(context, false, response == null ? "" : (String)response.getData());
                        } else {
                            reportPayResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
                        }
                    }
                }, new DataParser() {
                    @Override
                    public DataResponse parseData(JSONObject jsonObject) throws JSONException {
                        // A null return is handled by onDataLoadSucceeded as a failure with an
                        // empty result.
                        if (jsonObject != null) {
                            DataResponse response = new DataResponse();
                            // Data and code are each set only when their key is present, so a
                            // missing code leaves whatever DataResponse holds by default for the
                            // comparison with 200; getInt throws the declared JSONException for a
                            // non-numeric value.
                            if (jsonObject.has(ByteDecoderAlt.decode(new
                                    byte[]{}, 0))) {
                                response.setData(jsonObject.getString(StringDecryptor.decrypt2(new
                                        byte[]{}, 29)));
                            }
                            if (jsonObject.has(ByteDecoderAlt.decode(new
                                    byte[]{}, 155))) {
                                response.setCode(jsonObject.getInt(StringDecryptor.decrypt2(new byte[]{},
                                        100)));
                            }
                            return response;
                        } else {
                            return null;
                        }
                    }
                });
    }
}
