package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/* What the anti-fraud part works with: the application context, and the device id once known. */
public class AppContextHolder {
    public static volatile Context context;
    public static volatile String deviceId;
}
