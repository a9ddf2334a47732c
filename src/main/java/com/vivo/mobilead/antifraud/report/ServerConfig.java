package com.vivo.mobilead.antifraud.report;

import android.content.Context;
import android.content.SharedPreferences;

/* The limits the anti-fraud server sends for kept reports: how long (cacheTime) and how many
   (cacheNum). Kept in the app's preferences; -1 while the server has sent none. */
public final class ServerConfig {

    private ServerConfig() {
    }

    public static final class Store {
        private static final Store INSTANCE = new Store();
        private static final String PREFS = "antifraud_server_config";

        private Store() {
        }

        public static Store getInstance() {
            return INSTANCE;
        }

        private static SharedPreferences prefs() {
            Context context = AppContextHolder.context;
            return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public void saveLimits(int cacheTime, int cacheNum) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putInt("cacheTime", cacheTime).putInt("cacheNum", cacheNum).apply();
            }
        }

        public int getCacheTime() {
            SharedPreferences prefs = prefs();
            return prefs == null ? -1 : prefs.getInt("cacheTime", -1);
        }

        public int getCacheNum() {
            SharedPreferences prefs = prefs();
            return prefs == null ? -1 : prefs.getInt("cacheNum", -1);
        }
    }
}
