package com.vivo.mobilead.cachedata;

/* What the ad cache knows about one cached ad or resource: how it got there and how it was used. */
public class AdCacheEntry {
    public String cacheKey;
    public String source;
    public String sourceName;
    public String token;
    public String data;
    public String path;
    public int level;
    public int count;
    public int hitCount;
    public int preloadCount;
    public long cacheSize;
    public long cacheTime;
    public long validTime;
    public long loadTime;
}
