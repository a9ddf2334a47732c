package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.ReportManager;

/* Hands a report address (from a native ad's source config) to the report upload. */
public class ReportUtils {

    public static void report(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ReportManager.getInstance().report(new AdReport(url, ""));
    }
}
