package com.vivo.mobilead.antifraud.report;

import android.content.Context;
import android.content.SharedPreferences;

/* Uploads of the anti-fraud part that were given up, kept in the app's preferences under where
   they were to go (the latest one for each address). */
public final class ReportCache {

    private ReportCache() {
    }

    public static final class Store {
        private static final Store INSTANCE = new Store();

        private Store() {
        }

        public static Store getInstance() {
            return INSTANCE;
        }

        public void save(String payload, String key) {
            Context context = AppContextHolder.context;
            if (context == null || key == null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("antifraud_report_cache", Context.MODE_PRIVATE);
            prefs.edit().putString(key, payload).apply();
        }
    }
}
