/*
 * Holds one shared SecureRandom used for both keys and IVs. A caller takes a key from generateKey
 * and passes the same key to encrypt or encryptParams. Each encrypt call draws a new IV, so the
 * same text never gives the same output twice.
 */
package com.vivo.mobilead.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* Encrypts request parameters with a fresh key: AES/CBC, the IV before the cipher text, Base64 without wrap. */
public class CipherUtil {

    private static final CipherUtil INSTANCE = new CipherUtil();

    private final SecureRandom random = new SecureRandom();

    public static CipherUtil getInstance() {
        return INSTANCE;
    }

    public byte[] generateKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    /**
     * Output size example: "abc" is 3 bytes, padded to 16, plus the 16-byte IV gives 32 bytes,
     * which Base64 encodes as 44 characters.
     */
    public String encrypt(String text, byte[] key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * A null map gives an empty result, and null values are left out. A failure on any entry
     * throws, and the partly filled map is lost.
     */
    public Map<String, String> encryptParams(Map<String, String> params, byte[] key) throws GeneralSecurityException {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), encrypt(entry.getValue(), key));
                }
            }
        }
        return result;
    }
}
