/*
 * Reads device facts: the model name from Build, the IMEI through TelephonyManager, and the
 * Android id wrapped in a DeviceIdInfo. The IMEI and Android id lookups turn a null result into
 * "", and getDeviceAvalidIds returns null only for a null context.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.config.DeviceIdInfo;
import com.vivo.unionsdk.open.IdInfo;

public class Device {

    public static String getProductName() {
        return Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager, a null id, or any exception such as a missing permission
            // all give "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device ids the system lets this app read: the Android id; no advertising ids are offered here. */
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (context == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new DeviceIdInfo(androidId == null ? "" : androidId, "", "");
    }
}
