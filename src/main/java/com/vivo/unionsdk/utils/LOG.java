/*
 * Wraps android.util.Log so every tag carries the side set through init, SDK by default; after
 * init(SDKTOAPK) a tag "Pay" is logged as "SDKTOAPK-Pay". prefix is a plain static without
 * synchronization, so init needs to run before other threads log.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * Log output of the game-service library, every tag carrying the prefix of the running side.
 */
public class LOG {

    public static boolean DEBUG = false;

    public enum LopPrefix {
        SDK, SDKTOAPK
    }

    private static LopPrefix prefix = LopPrefix.SDK;

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix;
    }

    private static String tag(String tag) {
        return prefix.name() + "-" + tag;
    }

    public static void d(String tag, String msg) {
        // String.valueOf keeps a null message from reaching Log and logs the text null instead.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag(tag), String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag(tag), String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}
