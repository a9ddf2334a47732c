/*
 * Stores one encrypted cookie per account in ConfigStore under "cookie_" plus the account name,
 * and keeps the last account under a key of its own. The first call that reaches key creates and
 * saves the AES key, and every later call reuses that stored key. Each stored cookie is Base64 of
 * a 12-byte random IV followed by the ciphertext and its 16-byte tag.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.unionsdk.ConfigStore;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each account's cookie AES-GCM encrypted in the library's preferences, with a key made on first use.
 */
public class CookieEncryptUtil {

    private static final String KEY = "cookie_key";
    private static final String COOKIE_PREFIX = "cookie_";
    private static final String LAST_ACCOUNT = "last_account";

    private static SecretKey key(ConfigStore store) throws Exception {
        // The key is kept as Base64 text, and a missing entry reads as "", which triggers
        // generation.
        String encoded = store.getString(KEY, "");
        if (TextUtils.isEmpty(encoded)) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // The key is 128 bits. Replacing or losing the stored key makes every cookie already
            // saved fail to decrypt.
            generator.init(128);
            encoded = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            store.putString(KEY, encoded);
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    public static boolean encrypt(Context context, String account, String cookie) throws Exception {
        ConfigStore store = ConfigStore.getInstance(context);
        // A fresh random IV on each call makes the same cookie encrypt to different text each
        // time, as GCM needs an IV that is never reused with one key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits, and doFinal appends that 16-byte tag to the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, key(store), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(cookie.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        // For example, a 10-byte cookie gives 26 sealed bytes, 38 bytes with the IV, and 52 Base64
        // characters. A later call for the same account replaces the value.
        store.putString(COOKIE_PREFIX + account, Base64.encodeToString(out, Base64.NO_WRAP));
        // Failures surface as thrown exceptions, never as false.
        return true;
    }

    public static String decrypt(Context context, String account) throws Exception {
        ConfigStore store = ConfigStore.getInstance(context);
        String stored = store.getString(COOKIE_PREFIX + account, "");
        if (TextUtils.isEmpty(stored)) {
            // With no stored cookie this returns null without reading or creating the key.
            return null;
        }
        byte[] in = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(store), new GCMParameterSpec(128, in, 0, 12));
        // The bytes after the IV are ciphertext plus tag, and a wrong key or an altered value
        // makes doFinal throw instead of returning text.
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    public static String getLastAccount(Context context) {
        // Gives "" when no account was saved.
        return ConfigStore.getInstance(context).getString(LAST_ACCOUNT, "");
    }

    public static void updateLastAccount(Context context, String account) {
        ConfigStore.getInstance(context).putString(LAST_ACCOUNT, account);
    }
}
