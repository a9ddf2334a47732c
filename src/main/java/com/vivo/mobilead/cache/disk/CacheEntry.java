package com.vivo.mobilead.cache.disk;

/* One record of the cached-file index: state, file name, key, size and time of the record. */
public class CacheEntry {
    public String status;
    public String fileName;
    public String key;
    public long size;
    public long timestamp;
}
