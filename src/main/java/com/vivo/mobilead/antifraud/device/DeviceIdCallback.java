package com.vivo.mobilead.antifraud.device;

/* Receives the device ids the anti-fraud part finds, one setter a source. */
public interface DeviceIdCallback {

    void onDeviceId(String id);

    void setPackageHashId(String id);

    void setLegacyFileId(String id);

    void setSharedPrefsId(String id);

    void setSingleFileId(String id);

    void setPackageNameId(String id);

    void setMultiDirId(String id);

    void setAvailableId(String id);
}
