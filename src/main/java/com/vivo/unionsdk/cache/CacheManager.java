/*
 * Stores one JSON string per package name in a private SharedPreferences file behind a lazily
 * created singleton. save() writes the entry for its package, isCached() checks the key, and
 * getEntry() parses every stored value and keeps the greatest by CacheEntry.compareTo.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plugin packages kept on the device, one {@link CacheEntry} per package name.
 */
public class CacheManager {

    private static CacheManager instance;

    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("unionsdk_plugins", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public void save(CacheEntry entry) {
        // Keyed by package name, so saving the same package again replaces its earlier entry.
        prefs.edit().putString(entry.packageName, CacheEntry.toJson(entry)).apply();
    }

    public boolean isCached(String packageName) {
        return prefs.contains(packageName);
    }

    /** The newest plugin kept, or null. */
    public CacheEntry getEntry() {
        CacheEntry best = null;
        for (Object json : prefs.getAll().values()) {
            // A null result from parsing is skipped by the check below.
            CacheEntry entry = CacheEntry.fromJson(String.valueOf(json));
            // On the first comparison best is null; an entry replaces best only when compareTo
            // reports it greater.
            if (entry != null && entry.compareTo(best) > 0) {
                best = entry;
            }
        }
        return best;
    }
}
