package com.vivo.mobilead.antifraud.deviceid.provider;

import android.content.Context;

/* Id reader of the device makers DeviceIdCollector picks by name without a reader of their own
   (OemIdReader2..8). Which service of such a maker gives the id is not named anywhere, so it reads nothing. */
public class OemIdReader2 extends DeviceIdReader {

    public OemIdReader2(Context context) {
    }

    @Override
    public String getDeviceId() {
        return "";
    }
}
