package com.vivo.mobilead.manager;

import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/* Sends report events to their URLs. Events are stored by AdDatabase first (by the callers); what
   was sent is deleted, what failed stays stored and is sent again by flushCache when the network comes. */
public class ReportManager {

    private static final String TAG = "ReportManager";
    private static final int MAX_RETRY = 5;

    private static volatile ReportManager instance;

    private volatile boolean flushing;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    // Sends an event (the callers store it first, through AdDatabase or ReportSender).
    public void report(AdReport report) {
        add(report);
    }

    public void add(final AdReport report) {
        if (report == null) {
            return;
        }
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
                send(report);
            }
        });
    }

    public void submit(AdReport report) {
        add(report);
    }

    // Adds one parameter to the query of a report URL.
    public static String appendParam(String url, String key, String value) {
        return android.net.Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public void reportException(Throwable e, boolean encrypt, String appId, String positionId, String requestId) {
        Logger.logWarningWithError(TAG, appId + " " + positionId + " " + requestId, e);
    }

    // Sends every stored event again (called when the network comes back).
    public void flushCache() {
        if (flushing) {
            return;
        }
        flushing = true;
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    List<AdReport> reports = AdDatabase.getInstance().queryRecords();
                    for (AdReport report : reports) {
                        send(report);
                    }
                } finally {
                    flushing = false;
                }
            }
        });
    }

    public void reset() {
        flushing = false;
    }

    boolean send(AdReport report) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(report.getSource()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                AdDatabase.getInstance().deleteReport(report);
                return true;
            }
            Logger.logWarning(TAG, report.getSource() + " -> " + code);
        } catch (Exception e) {
            Logger.logWarning(TAG, report.getSource() + " -> " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        report.setRetryCount(report.getRetryCount() + 1);
        if (report.getRetryCount() >= MAX_RETRY) {
            AdDatabase.getInstance().deleteReport(report);
        } else {
            AdDatabase.getInstance().updateReport(report);
        }
        return false;
    }
}
