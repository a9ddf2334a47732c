package com.vivo.mobilead.model;

/* Addresses of the ad servers and the codes the library reports with. The addresses come from a
   setting (the system property "mobilead.server" or setServer), never a fixed address. */
public class ApiConstants {

    public static final String SERVER_PROPERTY = "mobilead.server";

    public static final String VERSION_PREFIX = "v";

    public static String SERVER;
    public static String AD_URL;
    public static String AD_REQUEST_URL;
    public static String REPORT_URL;

    static {
        setServer(System.getProperty(SERVER_PROPERTY, ""));
    }

    // Points every address at the given server (scheme, host and port, e.g. "http://127.0.0.1:8080").
    public static void setServer(String server) {
        SERVER = server == null ? "" : server;
        AD_URL = SERVER + "/ad";
        AD_REQUEST_URL = SERVER + "/ad/request";
        REPORT_URL = SERVER + "/report";
    }

    /* Which tracking entries of an ad an event uses (matched against the rank the server gives each). */
    public enum AdPositionType {
        EXPOSURE(1), CLICK(2), VIDEO_START(3), VIDEO_END(4), LINK(5), TAGGED(6), JS_TRACK(7), TYPE_C(8), TYPE_D(9);

        private final int value;

        AdPositionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /* The part of an ad view a click came from. */
    public enum AdSlotKey {
        DEFAULT(0), CLICK(1), CARD_CLICK(2), BG_CLICK(3), WEB(4);

        private final int value;

        AdSlotKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /* Whether a click was on the ad's surface or on one of its widgets. */
    public enum ClickSource {
        SURFACE(0), WIDGET(1);

        private final int value;

        ClickSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
