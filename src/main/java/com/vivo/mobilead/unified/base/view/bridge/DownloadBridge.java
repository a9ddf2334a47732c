package com.vivo.mobilead.unified.base.view.bridge;

/**
 * What an interactive H5 ad page may call in the app: start the download, ask whether it is in
 * sight, report an event of its own.
 */
public abstract class DownloadBridge {

    public abstract void downloadApp();

    public abstract Boolean isViewable();

    public abstract void reportAdEvent(String type, String extra);
}
