/*
 * Null-tolerant string checks plus small byte codecs: decode parses a hex string into bytes and
 * bit-inverts each one, encode inverts first and then writes hex. The other helpers write raw
 * bytes as hex, produce random lowercase letters, or build a time-plus-random nonce. Every member
 * is static and no state is kept between calls.
 */
package com.vivo.mobilead.antifraud.codec;

import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class StringCodec {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Trims first, so null, "" and "   " all count as blank.
     */
    private static boolean isBlank(String value) {
        String trimmedValue = trimSafe(value);
        return isEmpty(trimmedValue);
    }

    private static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean equalsSafe(String first, String second) {
        return TextUtils.equals(first, second);
    }

    private static String trimSafe(String value) {
        return value == null ? null : value.trim();
    }

    /**
     * Fills a decrypted format pattern with the current epoch milliseconds and a fresh random int
     * in 0..99999, formatted with Locale.CHINA whatever the device locale.
     */
    public static String buildNonce() {
        return String.format(Locale.CHINA, StringDecryptor.decrypt2(new byte[]{}, 5),
                System.currentTimeMillis(), new Random().nextInt(100000));
    }

    // Reverses encode(): hex string to bytes, then every bit inverted.
    public static String decode(String encoded) {
        return new String(invertBytes(hexToBytes(encoded)));
    }

    private static byte[] hexToBytes(String hexString) {
        // Reads two characters per step from the default-charset bytes. An odd length makes the
        // last two-byte slice overrun and throw, and a non-hex pair throws NumberFormatException.
        byte[] data = hexString.getBytes();
        int length = data.length;
        byte[] result = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            String pair = new String(data, i, 2);
            int value = Integer.parseInt(pair, 16);
            // Values above 127 wrap to negative bytes, e.g. "ff" parses to 255 and is stored as
            // -1.
            result[i / 2] = (byte) value;
        }
        return result;
    }

    private static byte[] invertBytes(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) ~data[i];
        }
        return result;
    }

    private static String encode(String input) {
        byte[] invertedBytes = invertBytes(input.getBytes());
        int length = invertedBytes.length;
        StringBuilder builder = new StringBuilder(length << 1);
        for (byte b : invertedBytes) {
            // Maps the signed byte into 0..255, e.g. 'A' (0x41) inverts to -66, which becomes 190
            // and is written as "be".
            int v = b < 0 ? b + 256 : b;
            // Values below 16 print as a single hex digit, so a decrypted string is appended
            // before them.
            if (v < 16) {
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 2));
            }
            builder.append(Integer.toString(v, 16));
        }
        return builder.toString();
    }

    private static String toHex(byte[] data) {
        int length = data.length;
        StringBuilder builder = new StringBuilder(length << 1);
        for (byte b : data) {
            int v = b < 0 ? b + 256 : b;
            if (v < 16) {
                // Same per-byte conversion as encode, but the bytes are written as given, with no
                // inversion.
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 197));
            }
            builder.append(Integer.toString(v, 16));
        }
        return builder.toString();
    }

    private static String randomLetters(int count) {
        char[] letters = new char[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // Each char is 'a' plus 0..25, so only lowercase ASCII letters appear; a count of 0
            // yields "", and a negative count throws.
            letters[i] = (char) ('a' + random.nextInt(26));
        }
        return new String(letters);
    }
}
