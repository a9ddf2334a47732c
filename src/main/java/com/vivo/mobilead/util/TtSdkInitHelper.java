package com.vivo.mobilead.util;

/* Whether the TT ad SDK has been initialised by the app (AdUtils reports it with the ad state). */
public class TtSdkInitHelper {

    private static volatile boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }
}
