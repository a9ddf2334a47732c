/*
 * Locates a file of a given name in the directories named in this class's class loader description
 * and reports its digest as uppercase hex or its size in bytes. getClassLoaderPaths turns
 * ClassLoader.toString() text into path strings, findLoaderFile returns the first path that
 * contains the file, and getFileDigest and getFileSize work on that file. Both public methods
 * swallow every Throwable and return "" or -1 when no file is found or anything fails.
 * computeDigest streams the file through MessageDigest and bytesToHex formats the result.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class LoaderFileDigest {

    private LoaderFileDigest() {
    }
    /**
     * Paths are tried in order and the first one holding an existing file wins; any Throwable,
     * including one from path parsing, gives null.
     */
    private static File findLoaderFile() {
        try {
            File loaderFile;
            String[] paths = getClassLoaderPaths();
            if (paths != null) {
                for (String path : paths) {
                    if (!TextUtils.isEmpty(path)) {
                        loaderFile = new File(path.trim(), StringDecryptor.decrypt2(new byte[]{},0xab));
                        if (loaderFile.exists()) {
                            return loaderFile;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }
    /**
     * Relies on the text that the class loader's toString produces, which no API fixes. Returns
     * null when there is no class loader or the marker string is absent; otherwise it cuts from
     * the marker, strips two strings and splits what remains into paths.
     */
    private static String[] getClassLoaderPaths() {
        ClassLoader classLoader = LoaderFileDigest.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String value = classLoader.toString();
        int kingo = value.indexOf(ByteDecoderAlt.decrypt2(new byte[]{},0xf5));
        if (kingo != -1) {
            // replace removes a literal string, while replaceAll treats its first argument as a
            // regular expression.
            return value.substring(kingo).replace(ByteDecoderAlt.decrypt2(new byte[]{},0xec), "").replaceAll(StringDecryptor.decrypt2(new byte[]{},0x12), "").split(StringDecryptor.decrypt2(new byte[]{},0x9C));
        }
        return null;
    }

    public static String getFileDigest() {
        try {
            File loaderFile = findLoaderFile();
            if (loaderFile != null) {
                return computeDigest(loaderFile);
            }
        } catch (Throwable th) {
        }
        return "";
    }
    /**
     * -1 means no file was found or an error occurred, which keeps it distinct from an empty file
     * of length 0.
     */
    public static long getFileSize() {
        try {
            File loaderFile = findLoaderFile();
            if (loaderFile != null) {
                return loaderFile.length();
            }
        } catch (Throwable th) {
        }
        return -1;
    }
    private static String computeDigest(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        byte[] buffer = new byte[20480];
        try {
            // getInstance throws NoSuchAlgorithmException for an unsupported algorithm name; the
            // catch below turns that into "".
            MessageDigest messageDigest = MessageDigest.getInstance(ByteDecoderAlt.decrypt2(new byte[]{},0x95));
            in = new FileInputStream(file);
            while (true) {
                int read = in.read(buffer);
                if (read != -1) {
                    messageDigest.update(buffer, 0, read);
                } else {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                    return bytesToHex(messageDigest.digest());
                }
            }
        } catch (Exception e2) {
            // Any Exception, whether from opening, reading or the digest, gives "" after an
            // attempt to close the stream.
            if (in != null) {
                try {
                    in.close();
                    return "";
                } catch (Exception e3) {
                    return "";
                }
            }
            return "";
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e4) {
                }
            }
            // Non-Exception throwables such as Errors are rethrown after closing, and
            // getFileDigest then catches them and returns "".
            throw th;
        }
    }
    /**
     * Each byte is masked with 255, so a negative byte like -1 becomes "ff" rather than a
     * sign-extended value. A one-digit result such as "a" from 0x0A is preceded by a padding
     * string, and the whole string is uppercased.
     */
    private static String bytesToHex(byte[] bts) {
        if (bts == null || bts.length <= 0) {
            return "";
        }
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            String tmp = Integer.toHexString(bts[i] & 255);
            if (tmp.length() == 1) {
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 0xea));
            }
            builder.append(tmp);
        }
        return builder.toString().toUpperCase();
    }
}
