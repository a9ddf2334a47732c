/*
 * Static payment helpers: device and emulator checks, the network type for a context, a device id,
 * a query string built from a string map, and a DialogConfig built from a Payload.
 */
package app.dialog.config;

import android.content.Context;
import android.support.util.i6vv;

import app.model.Payload;

import java.util.HashMap;

public class PayUtils {
    static {
        // Runs once when the class is initialized, before any static method here can run.
        i6vv.classes2Init0(763);
    }

    public static native boolean isSupportedDevice();
    public static native int getNetworkType(Context context);
    public static native String buildQueryString(HashMap<String, String> params);
    public static native DialogConfig buildPayConfig(Payload payload);
    public static native boolean isEmulator();
    public static native String getDeviceId();
}
