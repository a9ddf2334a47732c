package com.vivo.mobilead.util;

import android.content.Context;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;

/* State of the device location for the ad request: whether location is switched off, which providers are on, and how the
   last location request went (4 asking, 5 got one, 6 got none; pending until the request builder has read it). */
public class LocationStatus {

    public static volatile int status;

    public static volatile boolean pending;

    public static boolean isBlocked(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null || !manager.isLocationEnabled();
    }

    public static List<String> getProviders(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null ? Collections.<String>emptyList() : manager.getProviders(true);
    }
}
