package com.vivo.mobilead.antifraud.report;

/* Gives the report settings from the limits the server last sent (ServerConfig): a cache time of 0
   turns collecting off, the cache number is how many times an upload is held back. None (null)
   until the server has sent limits. */
public final class ReportConfigProvider {

    private static final ReportConfigProvider INSTANCE = new ReportConfigProvider();

    private ReportConfigProvider() {
    }

    public static ReportConfigProvider getInstance() {
        return INSTANCE;
    }

    public ReportConfig getConfig() {
        int cacheTime = ServerConfig.Store.getInstance().getCacheTime();
        int cacheNum = ServerConfig.Store.getInstance().getCacheNum();
        if (cacheTime < 0 || cacheNum < 0) {
            return null;
        }
        return new ReportConfig(cacheTime != 0, cacheNum);
    }
}
