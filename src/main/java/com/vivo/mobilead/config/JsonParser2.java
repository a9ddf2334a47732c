package com.vivo.mobilead.config;

/* Base of the ad answer parsers, holding the values the parsers and reports fall back on. */
public class JsonParser2 {

    public static class AdConfig {
        public static final int DEFAULT_TYPE = 0;
        public static String appId = "";
        public static int state;
        public static int status;
        public static int showWidth;
    }

    public static class Defaults {
        // seconds an ad is shown when the answer names no duration
        public static final int DEFAULT_DURATION = 5;
    }

    public static class SourceIds {
        // the library's own ad source, whose answer carries the priority order and session
        public static final Integer DEFAULT_SOURCE = 1;
    }

    public static class TagStrings {
        public static final String SUCCESS_TAG = "success";
        public static final String FAILURE_TAG = "failure";
    }
}
