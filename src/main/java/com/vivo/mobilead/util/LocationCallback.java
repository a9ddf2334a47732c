package com.vivo.mobilead.util;

import com.vivo.mobilead.model.VLocation;

/* Receives the device location once it is known (null when it could not be read). */
public interface LocationCallback {

    void onLocationResult(VLocation location);
}
