/*
 * Immutable holder of the device id, OAID and VAID strings, set once in the constructor; nothing
 * checks them for null.
 */
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

/**
 * The device ids read on this device.
 */
public class DeviceIdInfo implements IdInfo {

    private final String deviceId;
    private final String oaid;
    private final String vaid;

    public DeviceIdInfo(String deviceId, String oaid, String vaid) {
        this.deviceId = deviceId;
        this.oaid = oaid;
        this.vaid = vaid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Only the VAID is exposed through IdInfo; the other two need this concrete type.
     */
    @Override
    public String getVaid() {
        return vaid;
    }
}
