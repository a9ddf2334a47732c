/*
 * Answers yes/no questions about the device from android.os.Build fields and system properties,
 * each method being a stateless static check that can be called in any order. getSystemProperty
 * looks up a class and a method with two String parameters by decoded names, calls the method
 * through reflection, and returns an empty string when the result is null or anything throws,
 * logging the Throwable through DebugLog. Each isVendor check compares Build.MANUFACTURER and
 * Build.BRAND case-insensitively against decoded names. Some checks also test Build.DISPLAY or
 * whether a system property is non-empty.
 */
package com.vivo.mobilead.device.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

public final class DeviceChecker {
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            // The class and method names are decoded at call time, so a missing class or method
            // throws here and is handled by the catch below.
            Class<?> cls = Class.forName(StringDecryptor.decrypt2(new byte[]{}, 88));
            String decrypt2 = ByteDecoderAlt.decode(new byte[]{}, 132);
            // The cast to String throws ClassCastException for any other result type, which also
            // lands in the catch.
            value = (String) cls.getMethod(decrypt2, String.class, String.class).invoke(cls, key, defaultValue);
            return value == null ? "" : value;
        } catch (Throwable th) {
            DebugLog.logDebug(StringDecryptor.decrypt2(new byte[]{}, 172) + th);
            // The assignment to value is the last step that can fail, so on this path value is
            // still null and every failure returns an empty string.
            return value == null ? "" : value;
        }
    }

    public static boolean isVendorA() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 2)) || Build.BRAND.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 95));
    }

    public static boolean hasSystemProperty() {
        // A failed lookup yields an empty string, so this returns false both when the property is
        // unset and when reflection fails.
        return !TextUtils.isEmpty(getSystemProperty(ByteDecoderAlt.decode(new byte[]{}, 92), ""));
    }

    public static boolean isVendorB() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return manufacturer.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 15)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 223)) || brand.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 39));
    }

    public static boolean isVendorC() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return manufacturer.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 134)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 95)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 3));
    }

    public static boolean isVendorD() {
        // Besides the manufacturer and brand names, this matches when the upper-cased
        // Build.DISPLAY string contains the decoded token anywhere.
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 146)) || Build.BRAND.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 236)) || Build.DISPLAY.toUpperCase().contains(ByteDecoderAlt.decode(new byte[]{}, 20));
    }

    public static boolean hasSystemPropertyAlt() {
        return !TextUtils.isEmpty(getSystemProperty(ByteDecoderAlt.decode(new byte[]{}, 49), ""));
    }

    public static boolean isVendorE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 249)) || Build.BRAND.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 206));
    }

    public static boolean isVendorF() {
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 50)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 43));
    }

    public static boolean isVendorG() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 214)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 148));
    }

    public static boolean isVendorH() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // The || chain short-circuits, so the reflective property lookup runs only when none of
        // the three name comparisons match.
        return manufacturer.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 148)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 84)) || brand.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 48)) || !TextUtils.isEmpty(getSystemProperty(StringDecryptor.decrypt2(new byte[]{}, 168), ""));
    }

    public static boolean isVendorI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 171)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 132));
    }

    public static boolean isManufacturerPrefixMatch() {
        String manufacturer = Build.MANUFACTURER;
        // TextUtils.isEmpty covers both null and an empty string, so toLowerCase below is never
        // called on null.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // The first decoded token may appear anywhere in the lower-cased manufacturer, while the
        // second must be a prefix of it.
        return manufacturer.toLowerCase().contains(ByteDecoderAlt.decode(new byte[]{}, 132)) || manufacturer.toLowerCase().startsWith(ByteDecoderAlt.decode(new byte[]{}, 41));
    }

    public static boolean isVendorJ() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return manufacturer.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 127)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 41)) || brand.equalsIgnoreCase(ByteDecoderAlt.decode(new byte[]{}, 117));
    }

    public static boolean isVendorK() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 161)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 173));
    }
}
