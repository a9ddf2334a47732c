/*
 * Holds one process-wide setting, the number of downloads allowed to run at once.
 */
package com.vivo.ic.dm;

/* Settings of the download library that hold for every download. */
public class GlobalConfigManager {

    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    /**
     * Starts at 1. The field is volatile, so a value set on one thread is seen by readers on
     * others.
     */
    private volatile int concurrentDownloadsAllowed = 1;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int num) {
        this.concurrentDownloadsAllowed = num;
    }

    public int getConcurrentDownloadsAllowed() {
        return concurrentDownloadsAllowed;
    }
}
