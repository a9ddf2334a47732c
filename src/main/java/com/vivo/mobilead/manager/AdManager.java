package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;
import com.vivo.mobilead.util.AntiFraudManager;

/* The ad library's entry: init, and the settings the library keeps between runs. */
public class AdManager {

    private static final String PREFS_NAME = "ad_settings";

    private static volatile AdManager instance;

    private boolean cacheEnabled = true;
    private long cacheTime;
    private long cacheExpiry = -1L;
    private int reportTrigger;
    private int reportDelay;
    private Context started;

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

    // Starts the library: context and app id, the report store, the activity tracker and the anti-fraud
    // part, the receiver that sends stored reports when the network comes, the disk cache and the
    // downloader. A second init with the same application starts none of these twice.
    public void init(Context context, String appId) {
        AdContextHolder.getInstance().init(context, appId);
        Context app = AdContextHolder.getInstance().getContext();
        AdDatabase.getInstance().init(app);
        if (app == started) {
            return;
        }
        started = app;
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(ActivityStateManager.getInstance());
            AntiFraudManager.getInstance().init((Application) app);
        }
        app.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        DiskCache.getInstance().initCaches(app);
        DownloadUtils.initDownloader(app);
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
        return getStoredImei();
    }

    // An IMEI kept from an earlier run would be stored under a hidden key that nothing in the tree writes: none is kept.
    public String getStoredImei() {
        return "";
    }

    // The cache switch (the callers pair it with the ad cache's entries, as with isCacheEnabled).
    public boolean isEnabled() {
        return cacheEnabled;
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

    // The server's report switches would be read under a hidden key that nothing in the tree parses: all stay on.
    public int getReportFlags() {
        return -1;
    }

    public void setReportTrigger(int reportTrigger) {
        this.reportTrigger = reportTrigger;
    }

    public void setReportDelay(int reportDelay) {
        this.reportDelay = reportDelay;
    }
}
