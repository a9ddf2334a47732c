/*
 * Wraps android.util.Log so that every tag gets a decoded prefix, and returns the Log call's
 * result.
 */
package com.vivo.secboxsdk.util;

import app.crypto.StringDecryptor;

import android.util.Log;

/**
 * SDK日志输出，采用Log.x方法输出。
 */
public final class SecLog {

    private static String withTag(String tag) {
        // String.valueOf turns a null tag into "null", so concat never receives null.
        String tagStr = String.valueOf(tag);
        return StringDecryptor.decrypt2(new byte[]{}, 96).concat(tagStr);
    }

    /**
     * print error logs.
     */
    public static int logError(String tag, String msg) {
        return Log.e(withTag(tag), msg);
    }

    /**
     * print information logs.
     */
    public static int logInfo(String tag, String msg) {
        return Log.i(withTag(tag), msg);
    }

    /**
     * print exception logs.
     */
    public static int logException(String tag, String msg, Throwable tr) {
        return Log.e(withTag(tag), msg, tr);
    }

}
