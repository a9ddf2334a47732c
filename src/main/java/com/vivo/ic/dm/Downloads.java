/*
 * Constants and range checks for the download library's columns and statuses. The checks test
 * numeric ranges, so an HTTP answer code stored as a status is classified too.
 */
package com.vivo.ic.dm;

/* The columns a start of the download library names its values under, and what the status codes mean. */
public class Downloads {

    public static class Impl {

        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_FILE_NAME_HINT = "hint";

        /**
         * 190 to 196 are the states before an end. isStatusPause covers 193 to 196 inclusive, so
         * waiting to retry, waiting for a network and queued for Wi-Fi all count as paused.
         */
        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_WAITING_TO_RETRY = 194;
        public static final int STATUS_WAITING_FOR_NETWORK = 195;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        /**
         * Any 4xx or 5xx value, e.g. 404 from a server or 495 for a broken transfer.
         */
        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        public static boolean isDownloading(int status) {
            return status == STATUS_RUNNING;
        }
    }
}
