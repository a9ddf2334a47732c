/*
 * Holds app and device values captured once, when the single instance is built. These are the
 * package name, version code and name, two integer ids, a screen size string, a start time, a
 * locale string, a device id and an install time. Most getters return these stored values, while
 * getSerialId and getSimState call DeviceInfo2 again with the kept context on every call.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {

    /*上下文*/
    private Context context;

    /*包名*/
    private String packageName;

    /*版本码*/
    private int versionCode;

    /*版本名称*/
    private String versionName;

    /*ID*/
    private int channelId;

    /*模块id*/
    private int moduleId;

    /*时间*/
    private long startTime;

    /*本地化*/
    private String locale;

    private long installTime;

    /*设备id*/
    private String deviceId;

    /*屏幕宽高*/
    private String deviceKey;

    private static DeviceInfo instance = null;

    /**
     * 构造的时候获取全局的参数
     * @param context
     */
    private DeviceInfo(Context context) {
        this.context = context;
        // If any step throws, the error is logged, every field not yet assigned keeps its default
        // of 0 or null, and nothing retries later.
        try {

            packageName = context.getPackageName();
            versionCode = DeviceInfo2.PackageInfoCache.getAppVersionCode();
            versionName = DeviceInfo2.PackageInfoCache.getAppVersionName();
            channelId = AdJumpHelper2.getAppVersionCode(this.context, ByteDecoderAlt.decode(new byte[]{-52, -93, -50, -32, -126, -32, -117, -91, -60, -76, -60, -73, -61, -84, -34, -69}, 175));
            moduleId = AdJumpHelper2.getAppVersionCode(this.context, ByteDecoderAlt.decode(new byte[0], 104));
            // Joins the width and height from DeviceInfo2 with a decoded separator.
            deviceKey = DeviceInfo2.getScreenWidthPx() + StringDecryptor.decrypt2(new byte[0], 53) + DeviceInfo2.getScreenHeightPx();
            // The start time is the wall-clock time at construction, not at each call.
            startTime = System.currentTimeMillis();
            Locale localeObj = this.context.getResources().getConfiguration().locale;
            String language = localeObj.getLanguage();
            String country = localeObj.getCountry();
            // The locale is the language alone, or the language, a decoded separator and the
            // country when a country is set.
            String localeStr = language;
            if (!TextUtils.isEmpty(country)) {
                localeStr += StringDecryptor.decrypt2(new byte[0], 198) + country;
            }
            locale = localeStr;
            DeviceInfo2.getSystemSettingInt(context);
            deviceId = DeviceInfo2.getVivoSystemInfo();
            DeviceInfo2.getBatteryLevel(context);
            installTime = DeviceInfo2.getElapsedRealtime();
        } catch (Exception e) {
            Logger.logInfoWithError(ByteDecoderAlt.decode(new byte[0], 44), ByteDecoderAlt.decode(new byte[0], 187), e);
        }
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        // The instance is created on the first call only; the context passed then is kept, and
        // contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new DeviceInfo(context);

        }
        return instance;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getSerialId() {
        return DeviceInfo2.getBatteryLevel(context);

    }

    public long getStartTime() {
        return startTime;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getLocale() {
        return locale;
    }

    public int getSimState() {
        return DeviceInfo2.getSystemSettingInt(context);
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageName() {
        return packageName;
    }

}
