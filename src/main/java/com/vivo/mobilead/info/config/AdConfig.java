package com.vivo.mobilead.info.config;

/* The ad library's settings that the event reports send: its SDK version (the number the host sets). */
public class AdConfig {
    public static int sdkVersion;
}
