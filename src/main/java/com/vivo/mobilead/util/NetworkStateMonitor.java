/*
 * isOnline and isOffline both derive from resolveNetworkType, so all three agree on a given state.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/* Reads the device's current connection: 0 none, 1 Wi-Fi, 2 mobile data, 3 any other kind. */
public class NetworkStateMonitor {

    public static int resolveNetworkType(Context context) {
        // A null context is treated as having no connection.
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Any other connected type, such as Ethernet or Bluetooth, gives 3, and isOnline
                // counts it as online.
                return 3;
        }
    }

    public static boolean isOnline(Context context) {
        return resolveNetworkType(context) != 0;
    }

    public static boolean isOffline(Context context) {
        return !isOnline(context);
    }
}
