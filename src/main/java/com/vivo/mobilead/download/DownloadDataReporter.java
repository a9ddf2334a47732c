package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;

/* The ad library's receiver of the download library's data reports. */
public enum DownloadDataReporter implements DownloadConfig.DataReportListener {
    INSTANCE
}
