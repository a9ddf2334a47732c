/*
 * Built once through its Builder and read by the download manager. build returns the very instance
 * the setters write to, so a setter called after build still changes that config. Options left
 * unset keep the field defaults: false, 0 and a null listener.
 */
package com.vivo.ic.dm;

/* How the download library downloads: where to, on which networks, how many at once. */
public class DownloadConfig {

    /* Receives the library's data reports: the progress of a download and each change of its status. */
    public interface DataReportListener {
        /**
         * Called on the download's thread. total is the answer's content length, or -1 when the
         * server gives none, and a last call passes the bytes read as both current and total.
         */
        void onProgress(DownloadInfo info, long current, long total);

        /**
         * May be called while the download manager holds the download's lock.
         */
        void onStatusChanged(DownloadInfo info, int status);
    }

    private final String downloadDir;
    private boolean allowDownloadInMobile;
    private boolean autoStartDownload;
    private int concurrentNum;
    private boolean detect;
    /**
     * Minimum time between progress reports. The last-report time starts at 0, so the first read
     * is always reported. With the default 0, each read of up to 8192 bytes is reported. With 500,
     * reports come at most once each 500 ms, plus one at the end.
     */
    private int downloadProgressGapMs;
    private int coreSize;
    private DataReportListener dataReportListener;

    private DownloadConfig(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public boolean isAllowDownloadInMobile() {
        return allowDownloadInMobile;
    }

    public boolean isAutoStartDownload() {
        return autoStartDownload;
    }

    public int getConcurrentNum() {
        return concurrentNum;
    }

    public int getDownloadProgressGapMs() {
        return downloadProgressGapMs;
    }

    public DataReportListener getDataReportListener() {
        return dataReportListener;
    }

    public static class Builder {
        private final DownloadConfig config;

        public Builder(String downloadDir) {
            config = new DownloadConfig(downloadDir);
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            config.allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            config.autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            config.concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            config.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(int gapMs) {
            config.downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            config.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            config.dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return config;
        }
    }
}
