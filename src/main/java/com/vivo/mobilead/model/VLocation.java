package com.vivo.mobilead.model;

/* A device location: latitude and longitude, as the media's controller or the location service gives it. */
public class VLocation {

    private final double lat;
    private final double lng;

    public VLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocationInfo() {
        return lng + "," + lat;
    }
}
