/*
 * Static file helpers that hash a file's contents, copy a stream into a file, delete a file or
 * directory tree, and close streams while ignoring errors. digest and copyToFile read through an 8
 * KB buffer. They log failures through LOG and return null or false instead of throwing. Both
 * close their streams via closeQuietly in a finally block, so a stream is released even when
 * reading or writing fails part-way.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {

    /** Hex digest of a file with the given algorithm, null when it can't be computed. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            // getInstance throws for an unknown algorithm name; that lands in the catch and gives
            // null.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two lowercase hex digits, so SHA-256 yields 64 characters and
                // MD5 yields 32.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LOG.e("FileUtils", "digest failed: " + file, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Copies a stream into a file (replacing it); closes the stream when closeInput is set. */
    public static boolean copyToFile(InputStream in, File dest, boolean closeInput) {
        OutputStream out = null;
        try {
            // mkdirs' result is ignored, so a parent that cannot be made surfaces as a failure of
            // the FileOutputStream below.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            // FileOutputStream truncates an existing file, which is how dest gets replaced.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copy failed: " + dest, e);
            return false;
        } finally {
            closeQuietly(out);
            // The caller keeps ownership of the input stream unless closeInput is true, while the
            // output is always closed here.
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so recursion stops there; children go first
        // because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result of delete is not checked, so the file may still exist afterward.
        file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
