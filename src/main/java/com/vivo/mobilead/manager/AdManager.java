package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;

/* The ad library's entry: init, and the settings the library keeps between runs. */
public class AdManager {

    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_IMEI = "imei";

    private static volatile AdManager instance;

    private boolean enabled = true;
    private boolean cacheEnabled = true;
    private long cacheTime;
    private long cacheExpiry = -1L;
    private int reportFlags = -1;
    private int reportTrigger;
    private int reportDelay;
    private String imei;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static AdManager getPreferences() {
        return getInstance();
    }

    public static AdManager getSharedPreferences() {
        return getInstance();
    }

    // Starts the library: context and app id, the report store, and the receiver that sends stored reports when the network comes.
    public void init(Context context, String appId) {
        AdContextHolder.getInstance().init(context, appId);
        Context app = AdContextHolder.getInstance().getContext();
        AdDatabase.getInstance().init(app);
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(ActivityStateManager.getInstance());
        }
        app.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private SharedPreferences prefs() {
        Context context = AdContextHolder.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public String getImei() {
        return imei == null ? getStoredImei() : imei;
    }

    public String getStoredImei() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(KEY_IMEI, "");
    }

    public void setImei(String imei) {
        this.imei = imei;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_IMEI, imei).apply();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        this.cacheEnabled = cacheExpiry != 0;
    }

    public int getReportFlags() {
        return reportFlags;
    }

    public void setReportTrigger(int reportTrigger) {
        this.reportTrigger = reportTrigger;
    }

    public void setReportDelay(int reportDelay) {
        this.reportDelay = reportDelay;
    }
}
