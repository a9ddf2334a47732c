/*
 * Lazily creates one process-wide holder of a private SharedPreferences file, using double-checked
 * locking on a volatile instance field.
 */
package com.vivo.mobilead.prefs;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdContextHolder;

public class PrefsManager {

    private SharedPreferences prefs;
    private static volatile PrefsManager instance;

    private PrefsManager() {
        // If AdContextHolder has no context yet, prefs stays null for the life of the singleton,
        // because the constructor never runs again.
        if (AdContextHolder.getInstance().getContext() != null) {
            prefs = AdContextHolder.getInstance().getContext()
                    .getSharedPreferences(ByteDecoderAlt.decode(new byte[]{},
                            149), Context.MODE_PRIVATE);
        }
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public void reset() {
        SharedPreferences current = prefs;
    }
}
