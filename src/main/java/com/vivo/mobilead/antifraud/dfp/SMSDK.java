package com.vivo.mobilead.antifraud.dfp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/* Reads back a device id that a source stored encoded (DigestUtil.encodeBytes, Base64); a value
   that is not encoded is returned as it is. The name of the source is not part of the encoding. */
public class SMSDK {

    public static String xx6(String stored, String sourceName) {
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }
}
