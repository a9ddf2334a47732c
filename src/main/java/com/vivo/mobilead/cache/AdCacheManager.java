package com.vivo.mobilead.cache;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.mobilead.cachedata.AdCacheEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* The ads and resources the library keeps ready, by key (slot, address or token), with what each entry holds. */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, AdCacheEntry> entries = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    // Keeps the deep link an ad opened under the token of the jump, and under the ad's slot and its
    // material's keys, which the reports that follow it read.
    public void put(AdItem adItem, String token, String deepLink) {
        if (token == null) {
            return;
        }
        AdCacheEntry entry = new AdCacheEntry();
        entry.cacheKey = token;
        entry.token = token;
        entry.data = deepLink;
        entry.source = adItem == null ? null : adItem.getSlotId();
        entry.cacheTime = System.currentTimeMillis();
        entries.put(token, entry);
        MaterialInfo material = adItem == null ? null : adItem.getFeedback();
        if (material != null) {
            put(material.getCacheKey(), entry);
            put(material.getPrefetchKey(), entry);
            put(material.getUrl(), entry);
        }
        put(entry.source, entry);
    }

    public void put(String key, AdCacheEntry entry) {
        if (key != null && entry != null) {
            entries.put(key, entry);
        }
    }

    public AdCacheEntry getEntry(String key) {
        return key == null ? null : entries.get(key);
    }

    public String getCachedData(String key) {
        AdCacheEntry entry = getEntry(key);
        return entry == null ? null : entry.data;
    }

    public String getCachedValue(String key) {
        return getCachedData(key);
    }

    public String getToken(String key) {
        AdCacheEntry entry = getEntry(key);
        return entry == null ? null : entry.token;
    }

    public String getCachedPath(String key) {
        AdCacheEntry entry = getEntry(key);
        return entry == null ? null : entry.path;
    }
}
