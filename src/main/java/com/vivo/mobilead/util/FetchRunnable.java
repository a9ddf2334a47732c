package com.vivo.mobilead.util;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.unified.base.callback.FetchCallback;

/* Reads a cached url off the caller's thread and tells the callback: the picture for fetch type 1, the data otherwise. */
public class FetchRunnable implements Runnable {

    private final String url;
    private final int fetchType;
    private final FetchCallback callback;

    public FetchRunnable(String url, int fetchType, FetchCallback callback) {
        this.url = url;
        this.fetchType = fetchType;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result = fetchType == 1 ? DiskCache.getInstance().getBitmap(url) : DiskCache.getInstance().getBytes(url);
        if (callback != null) {
            callback.onResult(url, result);
        }
    }
}
