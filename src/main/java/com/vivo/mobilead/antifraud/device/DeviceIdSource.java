/*
 * Assembles a device fingerprint as JSON text and stores it as the current value. getId reads the
 * ids from IdentifierManager and DeviceIdCollector, then, when bit 2 of the flags is set and a
 * context exists, adds what the device2 collectors return. The text of each call replaces lastId,
 * which getCachedId hands out to any thread without building again.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;

import com.vivo.mobilead.antifraud.device2.BatteryInfo;
import com.vivo.mobilead.antifraud.device2.BuildPropsReader;
import com.vivo.mobilead.antifraud.device2.CellInfoCollector;
import com.vivo.mobilead.antifraud.device2.DeviceDetector;
import com.vivo.mobilead.antifraud.device2.SensorCollector;
import com.vivo.mobilead.antifraud.device2.StaticFieldCollector;
import com.vivo.mobilead.antifraud.deviceid.provider.DeviceIdCollector;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Builds the device fingerprint the anti-fraud part uploads, as JSON text: the device's ids, and with
   flag 2 (collecting on) what the collectors find; flag 1 says the server may give an id. The last
   fingerprint built is kept as the current value. */
public final class DeviceIdSource {

    private static final DeviceIdSource INSTANCE = new DeviceIdSource();

    /**
     * Starts as an empty string, so getCachedId before the first getId returns "". It is volatile
     * so a reader on another thread sees the latest fingerprint.
     */
    private volatile String lastId = "";

    private DeviceIdSource() {
    }

    public static DeviceIdSource getInstance() {
        return INSTANCE;
    }

    public String getCachedId() {
        return lastId;
    }

    public String getId(int flags) {
        Context context = AppContextHolder.context;
        JSONObject json = new JSONObject();
        // A JSONException from any put skips the remaining keys, but the fields already put are
        // still stored and returned.
        try {
            json.put("flags", flags);
            json.put("oaid", IdentifierManager.getInstance().getOaid());
            json.put("vaid", IdentifierManager.getInstance().getVaid());
            json.put("aaid", IdentifierManager.getInstance().getAaid());
            json.put("storedId", IdentifierManager.getInstance().getAvailableId());
            json.put("oemId", new DeviceIdCollector(context).getDeviceId());
            // Example: flags 3 runs every collector and passes true to StaticFieldCollector, flags
            // 1 writes only the ids and "flags": 1, and a null context also skips the collectors.
            if ((flags & 2) != 0 && context != null) {
                String appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
                json.put("env", DeviceDetector.buildDeviceInfo(context.getPackageName(), appName));
                json.put("battery", new JSONObject(BatteryInfo.getBatteryInfo()));
                json.put("props", new JSONObject(BuildPropsReader.getSystemProps()));
                json.put("cell", new JSONObject(new CellInfoCollector().getCellInfo()));
                // The boolean passed in is bit 1 of the flags.
                json.put("fields", new JSONObject(StaticFieldCollector.collectStaticFields((flags & 1) != 0)));
                json.put("sensors", new JSONArray(SensorCollector.listSensors()));
            }
        } catch (JSONException e) {
        }
        // Each call overwrites the cached value, even with a partial object.
        lastId = json.toString();
        return lastId;
    }
}
