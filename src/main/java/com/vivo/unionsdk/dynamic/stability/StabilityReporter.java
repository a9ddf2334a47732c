package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.info.PayReporter;

/**
 * Reports how client loading and plugin updates went.
 */
public class StabilityReporter {

    /** Timings of one client load, in milliseconds. */
    public static class Record {
        public long loadCost;
        public long initCost;
        public long totalCost;

        @Override
        public String toString() {
            return "load " + loadCost + " init " + initCost + " total " + totalCost;
        }
    }

    /** A client was loaded: with which status, and how long it took. */
    public static void report(Context context, int status, Record record) {
        PayReporter.reportEvent(context, "client_load", String.valueOf(status), String.valueOf(record.loadCost),
                String.valueOf(record.totalCost));
    }

    /** Loading a cached plugin client succeeded (0) or failed (2). */
    public static void report(Context context, int status, String packageName, int source) {
        PayReporter.reportEvent(context, "plugin_load", String.valueOf(status), packageName, String.valueOf(source));
    }

    /** A plugin update has been downloaded. */
    public static void report(Context context, String versionCode) {
        PayReporter.reportEvent(context, "plugin_download", versionCode);
    }

    /** A downloaded plugin was installed (result 0) or not, with the installer's status. */
    public static void report(Context context, int result, int status, String versionCode) {
        PayReporter.reportEvent(context, "plugin_install", String.valueOf(result), String.valueOf(status), versionCode);
    }
}
