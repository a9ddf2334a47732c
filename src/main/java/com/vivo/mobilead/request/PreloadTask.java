/*
 * Ensures the resource for one id is in the disk cache and tells the callback how it went. A
 * main-cache hit succeeds at once. A miss starts a CacheRequest through HttpRequestTask, and its
 * RequestException becomes an AdError. Every path except a null id updates the id's PreloadRecord
 * in PreloadManager and returns 0 for success or 1 for failure.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.preload.PreloadManager;
import com.vivo.mobilead.record.PreloadRecord;
import com.vivo.mobilead.util.Logger;

import java.util.concurrent.Callable;

/**
 * Makes sure the resource for an id is cached, fetching it when missing, and reports the outcome to the callback.
 */
public class PreloadTask implements Callable<Integer> {
    private String adId;
    private PreloadCallback callback;

    public PreloadTask(String adType, String adId, PreloadCallback callback) {
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public Integer call() throws Exception {
        // A null id fails with error code 402122 and returns 1 without touching any PreloadRecord,
        // since there is no id to key it by.
        if (adId == null) {
            if (callback != null) {
                callback.onError(new AdError(402122, StringDecryptor.decrypt2(new byte[]{}, 228), null, null));
            }
            return 1;
        }
        boolean exist = DiskCache.getInstance().hasInMainCache(adId);
        Logger.logVerbose(ByteDecoderAlt.decrypt(new byte[]{}, 23),
                StringDecryptor.decrypt2(new byte[]{}, 86) + exist);
        if (exist) {
            if (callback != null) {
                callback.onSuccess();
            }
            return record(0);
        }
        CacheRequest request = new CacheRequest(adId, null);
        HttpRequestTask task = new HttpRequestTask(request);
        try {
            // Passes 3 to fetchWithRetry. Only a RequestException that escapes it counts as a
            // failed preload.
            task.fetchWithRetry(3);
        } catch (RequestException e) {
            if (callback != null) {
                callback.onError(new AdError(e.getCode(), e.getErrorMessage(), null, null));
            }
            return record(1);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        return record(0);
    }

    // Each preload of an address is counted in its record (PreloadManager), with how the last one went.
    private int record(int status) {
        // The record is created on first use, so the first preload of an id leaves loadCount at 1.
        // loadStatus holds only the latest result.
        PreloadRecord record = PreloadManager.getInstance().getRecord(adId);
        if (record == null) {
            record = new PreloadRecord();
            PreloadManager.getInstance().putRecord(adId, record);
        }
        record.loadCount++;
        record.loadStatus = status;
        return status;
    }

}
