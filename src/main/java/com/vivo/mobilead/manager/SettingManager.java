package com.vivo.mobilead.manager;

/* The library's stored settings; they are kept by AdManager. */
public class SettingManager {

    public static AdManager getPreferences() {
        return AdManager.getPreferences();
    }
}
