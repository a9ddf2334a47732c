package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.os.PowerManager;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/* State of the device that limits the anti-fraud part's background work: battery saver on. */
public final class DeviceStatus {

    private DeviceStatus() {
    }

    public static boolean isLimited() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
