/*
 * One shared instance keeps a preload record per source id in a concurrent map usable from any
 * thread; cached paths come from the disk cache, not from these records.
 */
package com.vivo.mobilead.preload;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.record.PreloadRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* The preloads of ad sources: their records, and where a preloaded source lies in the disk cache. */
public class PreloadManager {

    private static final PreloadManager INSTANCE = new PreloadManager();

    private final Map<String, PreloadRecord> records = new ConcurrentHashMap<>();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public PreloadRecord getRecord(String sourceId) {
        return sourceId == null ? null : records.get(sourceId);
    }

    public void putRecord(String sourceId, PreloadRecord record) {
        // ConcurrentHashMap refuses null keys and values, so a null id or record is skipped; a
        // second record for an id replaces the first.
        if (sourceId != null && record != null) {
            records.put(sourceId, record);
        }
    }

    public String getCachedPath(String sourceId) {
        return DiskCache.getInstance().getFilePath(sourceId);
    }
}
