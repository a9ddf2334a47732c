/*
 * Holds one server-controlled switch in a lazily made shared instance; preloading counts as
 * allowed until setPreloadEnabled(false) is called.
 */
package com.vivo.mobilead.manager;

/* Switches of the library that the server configuration turns on or off. */
public class ConfigManager {

    /**
     * volatile lets the double-checked creation publish a fully built instance.
     */
    private static volatile ConfigManager instance;

    private boolean preloadEnabled = true;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }
}
