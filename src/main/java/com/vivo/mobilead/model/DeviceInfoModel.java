/*
 * A plain holder of device values: each field has one getter and one setter that store and return
 * it as given, with no checks, conversion or locking. String fields start as null and stay null
 * until set, so every reader must cope with null for any of them.
 */
package com.vivo.mobilead.model;

/* Device values read once by DeviceInfoProvider; the network type is -1 until read. */
public class DeviceInfoModel {

    private String systemSetting;
    private String operatorName;
    private String imei;
    private String location;
    private String macAddress;
    private String simOperator;
    private String brand;
    /**
     * Starting at -1 lets a reader tell an unset type apart from one that was read; the setter
     * takes any int, so storing -1 again makes the value look unread.
     */
    private int networkType = -1;
    private String userAgent;
    private String screenResolution;

    public String getSystemSetting() {
        return systemSetting;
    }

    public void setSystemSetting(String systemSetting) {
        this.systemSetting = systemSetting;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    /**
     * Stored as one string, in whatever form the caller built it; nothing here splits or checks
     * it.
     */
    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }
}
