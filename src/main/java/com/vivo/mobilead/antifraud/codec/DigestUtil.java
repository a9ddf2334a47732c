/*
 * Static helpers: SHA-256 digests as lowercase hex, Base64 without line breaks, quiet closing, a
 * permission check against the anti-fraud part's stored context, and report data to JSON.
 */
package com.vivo.mobilead.antifraud.codec;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.device.ReportData;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/* Hashes and encodings of the anti-fraud part (SHA-256 in hex, Base64), and its small helpers. */
public class DigestUtil {

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf drops the
     * sign, so -1 gives "ff" and 10 gives "0a". An empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * A missing SHA-256 provider is rethrown unchecked. The result is always 64 hex characters.
     */
    public static String digest(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text is encoded as UTF-8, so the hash does not depend on the device's default charset.
     */
    public static String digestString(String text) {
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }

    // The hash of a file's content.
    public static String digest(File file) throws IOException {
        // The stream is opened before the try, so a failed open leaves nothing to close. finally
        // closes it even when a read throws.
        FileInputStream in = new FileInputStream(file);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            // Reading in 8192-byte chunks means a large file is never held whole; only the n bytes
            // read are hashed.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            closeQuietly(in);
        }
    }

    public static String encodeBytes(byte[] data) throws IOException {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * False before the anti-fraud part has been created and holds a context.
     */
    public static boolean checkPermission(String permission) {
        return AppContextHolder.context != null
                && AppContextHolder.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static JSONObject toJson(ReportData data) throws JSONException {
        return data.toJson();
    }
}
