/*
 * Uses only last known fixes and asks for no new one, then calls the callback on the caller's
 * thread before returning.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vivo.mobilead.model.VLocation;

/* Reads the device's last known location from the enabled providers and records the outcome in LocationStatus. */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void requestLocation(Context context, LocationCallback callback) {
        // Status 4 is set before reading, so other readers of LocationStatus can see that a
        // request is in progress.
        LocationStatus.status = 4;
        VLocation result = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The first enabled provider with a stored location wins, in the order getProviders
            // returns them.
            for (String provider : LocationStatus.getProviders(context)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    result = new VLocation(location.getLatitude(), location.getLongitude());
                    break;
                }
            }
        } catch (Exception e) {
            // A SecurityException from missing permission, or a null context, lands here and ends
            // as status 6.
            Logger.logWarning(LocationHelper.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
        LocationStatus.status = result != null ? 5 : 6;
        // pending is set after status, so a reader that sees pending also sees the final status.
        LocationStatus.pending = true;
        if (callback != null) {
            callback.onLocationResult(result);
        }
    }
}
