package com.vivo.mobilead.antifraud.report;

/* Report settings of the anti-fraud part: whether it collects and reports, and how many times an
   upload is held back one second before it goes. */
public final class ReportConfig {

    private final boolean enabled;
    private final int maxRetry;

    ReportConfig(boolean enabled, int maxRetry) {
        this.enabled = enabled;
        this.maxRetry = maxRetry;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxRetry() {
        return maxRetry;
    }
}
