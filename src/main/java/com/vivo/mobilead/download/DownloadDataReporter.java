package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

/* The ad library's receiver of the download library's data reports: it tells the controller of the
   download's address (AdDownloadManager) of the progress, the running and paused states and the end. */
public enum DownloadDataReporter implements DownloadConfig.DataReportListener {
    INSTANCE;

    @Override
    public void onProgress(DownloadInfo info, long current, long total) {
        DownloadController controller = AdDownloadManager.getInstance().get(info.getUri());
        if (controller != null) {
            controller.updateProgress(current, total);
        }
    }

    @Override
    public void onStatusChanged(DownloadInfo info, int status) {
        DownloadController controller = AdDownloadManager.getInstance().get(info.getUri());
        if (controller == null) {
            return;
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            controller.reportFinish(status);
            controller.checkAndStart(status, info.getFileName());
        } else if (Downloads.Impl.isStatusError(status)) {
            controller.reportFailure();
            controller.updateStatus(status);
        } else {
            if (Downloads.Impl.isDownloading(status)) {
                controller.reportStart();
            }
            controller.updateStatusView(status);
        }
    }
}
