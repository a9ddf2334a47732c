package app.sdk.ads.nativead.download;

import ad.sdk.core.nativead.DownloadManager;

/**
 * The download observer under the name DownloadListener2 imports.
 */
public interface DownloadObserver extends DownloadManager.DownloadObserver {
}
