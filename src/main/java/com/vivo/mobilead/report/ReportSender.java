package com.vivo.mobilead.report;

import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;

/* Puts a report event in the report store, from which ReportManager sends it. */
public class ReportSender {

    private static final ReportSender INSTANCE = new ReportSender();

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void send(AdReport event) {
        AdDatabase.getInstance().insertReport(event);
    }
}
