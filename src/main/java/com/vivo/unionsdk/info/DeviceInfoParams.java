/*
 * Builds a map of device, host-app and SDK fields and sends it with DataLoader.load to one of two
 * report URLs chosen by the report code. A single lazily created instance holds the application
 * context, a background HandlerThread exposed through getHandler, and a UUID cached in memory and
 * persisted through ConfigStore. report calls fillParams, which puts its fields into the caller's
 * map and then calls addIdentifiers. addIdentifiers may add device identifiers, but it returns
 * early when an entry already in the map is on the blocked list, or when that entry has one of two
 * values and a second entry is empty.
 */
package com.vivo.unionsdk.info;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.ConfigStore;
import com.vivo.unionsdk.config.DeviceIdInfo;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceInfoParams {
    /**
     * Created once by getInstance and kept for the life of the class, so every caller shares one
     * uuid cache and one handler thread.
     */
    private static DeviceInfoParams instance;
    private String uuid;//设备唯一码
    private Context context;
    private Handler handler;
    /**
     * Filled in the static initializer at the bottom of the class with twelve strings, and read
     * only by addIdentifiers.
     */
    private static final List<String> blockedValues;

    /**
     * Each instance starts its own HandlerThread, so the singleton guard in getInstance is what
     * keeps this to one background thread; getHandler hands out a Handler bound to that thread's
     * looper.
     */
    private DeviceInfoParams(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(StringDecryptor.decrypt2(new byte[]{}, 4));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot both build an
     * instance; the application context is stored so that a short-lived context passed in is not
     * retained.
     */
    public static synchronized DeviceInfoParams getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoParams(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Arguments are passed to fillParams by position: packageName becomes defaultPackage, pkg
     * becomes packageName, urlString becomes appVersion and isLog decides whether channel info is
     * added.
     */
    public static void report(final HashMap<String, String> map, final Context context, final int code,
                              final String packageName, String pkg, final String urlString, final boolean isLog) {
        DeviceInfoParams.fillParams(map, context, code, packageName, pkg, urlString, isLog);
        // Code 0 selects one URL and every other code selects the second.
        String reportUrl = (code == 0 ?
                StringDecryptor.decrypt2(new byte[]{}, 17) :
                StringDecryptor.decrypt2(new byte[]{}, 123));
        DataLoader.load(reportUrl, map, null, null);
    }

    /**
     * Looks in three places in order: the in-memory field, then the value saved by ConfigStore,
     * then a new random UUID that is saved at once. On a first install both lookups are empty, so
     * a UUID is created and stored; on later process starts the stored value is read back, so the
     * id stays stable across restarts.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = com.vivo.unionsdk.ConfigStore.getInstance(context).getUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                com.vivo.unionsdk.ConfigStore.getInstance(context).saveUuid(uuid);
            }
        }
        return uuid;
    }

    private static void fillParams(HashMap<String, String> params, Context context, int reportType, String defaultPackage, String packageName, String appVersion, boolean isChannelEnabled) {
        if (params == null) {
            params = new HashMap<>();
        }

        // With no explicit package, the plugin registered for defaultPackage supplies both the
        // name and the SDK version, overriding appVersion; without such a plugin only the name
        // falls back to the registry's source package and appVersion keeps the value passed in.
        if (TextUtils.isEmpty(packageName)) {
            PluginInfo plugin = PluginRegistry.getInstance().findPluginByPackage(defaultPackage);
            if (plugin != null) {
                packageName = plugin.resolveName();
                appVersion = plugin.sdkVersion;
            } else {
                packageName = PluginRegistry.getInstance().getSourcePackage();
            }
        }

        String device = Device.getProductName();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 221), device);

        String uuid = DeviceInfoParams.getInstance(context).getUuid();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 125), uuid);

        String time = String.valueOf(System.currentTimeMillis());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 60), time);

        // A failure here is only logged, and the remaining fields are still filled.
        try {
            Date date = new Date(System.currentTimeMillis());
            params.put(ByteDecoderAlt.decode(new byte[]{}, 250), date.toString());
        } catch (Throwable throwable) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 41), throwable.toString());
        }

        String hostPackageVersion = Helpers.formatPackageVersion(context);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 35), hostPackageVersion);

        String reportTypeString = String.valueOf(reportType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 231), reportTypeString);


        params.put(StringDecryptor.decrypt2(new byte[]{}, 58), defaultPackage);

        params.put(ByteDecoderAlt.decode(new byte[]{}, 121), ByteDecoderAlt.decode(new byte[]{}, 246));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 125), packageName);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 18), appVersion);

        // The host version code is reported only while LoginManager reports itself enabled.
        if (LoginManager.getInstance().isEnabled()) {
            String versionCode = "" + Helpers.getAppVersionCode(context, ByteDecoderAlt.decode(new byte[]{}, 239));
            params.put(ByteDecoderAlt.decode(new byte[]{}, 3), versionCode);
        }

        String os = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 241), os);

        // The reported SDK version is a fixed prefix joined to the version of the DynamicClient
        // instance.
        String sdkVersion = ByteDecoderAlt.decode(new byte[]{}, 146) + com.vivo.unionsdk.dynamic.client.internal.DynamicClient.getInstance().getVersion();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 119), sdkVersion);

        if (isChannelEnabled) {
            String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 17), channelInfo);
        }

        // Runs last because addIdentifiers decides from entries already in the map whether to add
        // identifiers at all.
        addIdentifiers(params, context);
    }

    /**
     * Both early returns also skip the IMEI step at the end. Identifier entries are added only on
     * Android P and later, and the IMEI only below Q when the default shared preferences flag is
     * set. The map is changed in place and nothing is removed from it.
     */
    public static void addIdentifiers(Map<String, String> map, Context context) {
        String str = map.get(ByteDecoderAlt.decode(new byte[]{}, 172));
        if (!TextUtils.isEmpty(str) && blockedValues.contains(str)) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 78), StringDecryptor.decrypt2(new byte[]{}, 221));
            return;
        }
        String str2 = map.get(StringDecryptor.decrypt2(new byte[]{}, 13));
        if ((TextUtils.equals(str, StringDecryptor.decrypt2(new byte[]{}, 15)) || TextUtils.equals(str, StringDecryptor.decrypt2(new byte[]{}, 223))) && TextUtils.isEmpty(str2)) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 42), StringDecryptor.decrypt2(new byte[]{}, 150));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo info = Device.getDeviceAvalidIds(context);
            if (info != null) {
                String vaid;
                String deviceId;

                vaid = info.getVaid();
                map.put(ByteDecoderAlt.decode(new byte[]{}, 129), vaid);

                DeviceIdInfo deviceIdInfo = null;
                // Only the DeviceIdInfo subtype carries a device id; any other IdInfo starts with
                // an empty one and so always takes the stored fallback below, whose default is
                // also empty.
                if (info instanceof DeviceIdInfo) {
                    deviceIdInfo = (DeviceIdInfo) info;
                    deviceId = deviceIdInfo.getDeviceId();
                } else {
                    deviceId = "";
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = new ConfigStore(context).getString(StringDecryptor.decrypt2(new byte[]{}, 195), "");
                }
                map.put(ByteDecoderAlt.decode(new byte[]{}, 237), deviceId);
            } else {
                // When no IdInfo is available, two keys are still put with empty values rather
                // than being left out.
                map.put(StringDecryptor.decrypt2(new byte[]{}, 101), "");
                map.put(StringDecryptor.decrypt2(new byte[]{}, 197), "");
            }
        }
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ByteDecoderAlt.decode(new byte[]{}, 210), false)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String imei = Device.getImei(context);
                map.put(ByteDecoderAlt.decode(new byte[]{}, 242), imei);
            }
        }
    }

    static {
        // An anonymous ArrayList subclass whose instance initializer adds the entries, so the list
        // is complete before any method of the class can run.
        blockedValues = new ArrayList<String>() {
            {
                this.add(StringDecryptor.decrypt2(new byte[]{}, 179));
                this.add(StringDecryptor.decrypt2(new byte[]{}, 115));
                this.add(StringDecryptor.decrypt2(new byte[]{}, 150));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 126));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 161));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 9));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 133));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 223));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 175));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 225));
                this.add(ByteDecoderAlt.decode(new byte[]{}, 207));
                this.add(StringDecryptor.decrypt2(new byte[]{}, 116));
            }
        };
    }
}
