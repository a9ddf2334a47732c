/*
 * Maps integer error codes to derived integer codes and to message strings. Each parseCode method
 * joins a decoded prefix with the decimal digits of the code and parses the result back to an int.
 * When that text is not a valid int, it returns the input unchanged. The two lookups share one
 * static SparseArray that the first lookup fills when it finds it empty, and they differ only in
 * what they return for a missing or empty entry.
 */
package com.vivo.mobilead.unified.base.lookup;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.SparseArray;

public class CodeStringTable {

    /**
     * Filled by loadValues with nine distinct keys, so the size check in the lookups triggers the
     * fill only while the table is still empty.
     */
    private static SparseArray<String> values = new SparseArray<>();

    public static int parseCodeA(int errorCode) {
        try {
            // parseInt throws when the joined text holds non-digit characters or exceeds the int
            // range, and the catch then hands back errorCode as given.
            return Integer.parseInt(StringDecryptor.decrypt2(new byte[]{}, 32) + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static int mapErrorCode(int errorCode) {
        // Only an alias for parseCodeA.
        return parseCodeA(errorCode);
    }

    public static int parseCodeB(int errorCode) {
        try {
            return Integer.parseInt(ByteDecoderAlt.decode(new byte[]{}, 65) + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static int parseCodeC(int errorCode) {
        try {
            return Integer.parseInt(ByteDecoderAlt.decode(new byte[]{}, 94) + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static int parseCodeD(int errorCode) {
        try {
            return Integer.parseInt(StringDecryptor.decrypt2(new byte[]{}, 45) + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static String getValue(int errorCode) {
        if (values.size() == 0) {
            loadValues();
        }

        String value = values.get(errorCode);

        // isEmpty covers both a key absent from the table, where get returns null, and a key
        // stored with an empty decoded string.
        if (TextUtils.isEmpty(value)) {
            return StringDecryptor.decrypt2(new byte[]{}, 75);
        } else {
            return value;
        }
    }

    public static int parseCodeF(int errorCode) {
        try {
            return Integer.parseInt(StringDecryptor.decrypt2(new byte[]{}, 44) + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static String getValueOrDefault(int errorCode, String def) {
        if (values.size() == 0) {
            loadValues();
        }

        String value = values.get(errorCode);

        if (TextUtils.isEmpty(value)) {
            return def;
        } else {
            return value;
        }
    }

    private static void loadValues() {
        values.put(2, StringDecryptor.decrypt2(new byte[]{}, 126));
        values.put(4, ByteDecoderAlt.decode(new byte[]{}, 53));
        values.put(5, ByteDecoderAlt.decode(new byte[]{}, 126));
        values.put(20001, ByteDecoderAlt.decode(new byte[]{}, 91));
        values.put(20002, ByteDecoderAlt.decode(new byte[]{}, 22));
        values.put(20003, ByteDecoderAlt.decode(new byte[]{}, 171));
        values.put(20005, StringDecryptor.decrypt2(new byte[]{}, 151));
        values.put(20006, ByteDecoderAlt.decode(new byte[]{}, 7));
        values.put(20007, ByteDecoderAlt.decode(new byte[]{}, 19));
    }

}
