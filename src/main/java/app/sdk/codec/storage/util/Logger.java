/*
 * Static helper that passes a tag and message straight to Android's debug-level log.
 */
package app.sdk.codec.storage.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
