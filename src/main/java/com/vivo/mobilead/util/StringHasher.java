/*
 * Both methods go through hash, which returns 32 lowercase hex characters for MD5.
 */
package com.vivo.mobilead.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/* Short stable keys for texts (cache file names) and fresh random ids (download sessions). */
public class StringHasher {

    public static String hash(String text) {
        if (text == null) {
            // A null text gives an empty key.
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest that starts with zero bytes still gives
            // 32 characters; signum 1 keeps the number non-negative.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // The fallback is a decimal String.hashCode, so it is shorter and can be negative.
            return String.valueOf(text.hashCode());
        }
    }

    public static String generateHash() {
        return hash(UUID.randomUUID().toString());
    }
}
