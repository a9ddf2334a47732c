package com.vivo.mobilead.config;

/* Codes of the ad-source configuration. */
public class ConfigConstants {

    public static class AdConfig {
        // the code of the library's own ad source, chosen when no other is drawn
        public static final int DEFAULT_CODE = 1;
    }

    public static class ConfigStatus {
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
    }
}
