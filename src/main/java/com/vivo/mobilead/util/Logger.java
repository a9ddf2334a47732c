/*
 * Every method passes the message through String.valueOf, so a null message is logged as "null"
 * instead of failing. Methods with identical bodies (e and logError, logWarning with a throwable
 * and logWarningWithError) are interchangeable.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/* The ad library's log: every call goes to android.util.Log under the caller's tag. */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        // Uses Logger's own class name as the tag and the throwable's string as the message, with
        // its stack trace attached.
        Log.e(Logger.class.getSimpleName(), String.valueOf(e), e);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void logWarningWithError(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfoWithError(String tag, String msg, Throwable e) {
        Log.i(tag, String.valueOf(msg), e);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logVerboseWithError(String tag, String msg, Throwable e) {
        Log.v(tag, String.valueOf(msg), e);
    }
}
