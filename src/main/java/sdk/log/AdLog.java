package sdk.log;

import android.util.Log;

/**
 * Log of the ads SDK.
 */
public class AdLog {

    public static final String TAG = "AdLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
