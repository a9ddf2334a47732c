/*
 * Reads device facts from the platform's build fields and telephony service; the methods keep no
 * state.
 */
package com.vivo.ic;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/* Facts about the device the library runs on. */
public class SystemUtils {

    // the maker that this library's package names
    private static final String MAKER = SystemUtils.class.getName().split("\\.")[1];

    /**
     * True when the device's manufacturer or brand equals, ignoring case, the second dot-separated
     * segment of this class's name.
     */
    public static boolean isVivoPhone() {
        return MAKER.equalsIgnoreCase(Build.MANUFACTURER) || MAKER.equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }

    /**
     * A null context, a missing permission or no value on the device all give an empty string
     * instead of an exception.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }
}
