package com.vivo.mobilead.report.config;

/* State of the report settings the reports carry. */
public class ReportConfig {
    public static int state;
}
