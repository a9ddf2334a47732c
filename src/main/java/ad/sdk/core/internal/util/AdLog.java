package ad.sdk.core.internal.util;

import android.util.Log;

/**
 * Log of the native-ad SDK.
 */
public class AdLog {

    public static final String TAG = "AdSdk";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
