/*
 * Persists remote configuration strings in a private SharedPreferences file and reads them back
 * with defaults supplied by the caller.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The remote configuration last fetched, kept on the device.
 */
public class ConfigStore {

    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("unionsdk_remote_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Overwrites the given keys and leaves other keys untouched; a null value removes its key.
     * apply updates memory at once and writes to disk asynchronously.
     */
    public void putAll(Map<String, String> configs) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
