/*
 * Thin wrappers over android.util.Log. Some write under the fixed tag ads.support and others under
 * the caller's tag. Messages pass through String.valueOf, so a null message is logged as the text
 * null instead of failing.
 */
package ads.support;

import android.util.Log;

/**
 * Debug logging of the ads support code, written to the Android log under one tag.
 */
public class DebugLog {

    public static final String TAG = "ads.support";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /**
     * Joins every argument with no separator; StringBuilder.append writes a null argument as null.
     */
    public static void logArgs(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        Log.d(TAG, sb.toString());
    }

    public static void logThrowable(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    /**
     * String.format throws when the pattern does not fit the arguments, and then nothing is
     * logged.
     */
    public static void logFormat(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
