/*
 * Closes each given stream in turn, skipping nulls.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

/* Closes streams and cache snapshots, ignoring nulls and close failures. */
public class CloseUtils {

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Exception e) {
                Logger.logWarning(CloseUtils.class.getSimpleName(), String.valueOf(e.getMessage()));
            }
        }
    }
}
