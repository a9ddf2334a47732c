/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. It offers generic
 * string and boolean accessors plus typed getters and setters for fixed keys. Every write goes
 * through apply(), which updates memory at once and writes to disk in the background. When a key
 * is absent, getters return an empty string, 0 or false.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's local preferences: flags, account, channel, session and timing values.
 */
public class ConfigStore {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static ConfigStore instance;

    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        // Takes the application context, so the singleton holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("unionsdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot build two
     * instances.
     */
    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return isEnabled(key, false);
    }

    public boolean isEnabled(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getOpenId() {
        return prefs.getString("open_id", "");
    }

    public void setOpenId(String openId) {
        putString("open_id", openId);
    }

    /** What a login command sends for the current session: the open id of the logged-in account. */
    public String getLoginParams() {
        // Returns the stored open id, or an empty string if none was saved.
        return getOpenId();
    }

    public String getChannelInfo() {
        return prefs.getString("channel_info", "");
    }

    public void saveChannelInfo(String channelInfo) {
        putString("channel_info", channelInfo);
    }

    public int getChannelState() {
        return prefs.getInt("channel_state", 0);
    }

    public void saveChannelState(int state) {
        prefs.edit().putInt("channel_state", state).apply();
    }

    public long getLastConfigUpdateTime() {
        return prefs.getLong("config_time", 0L);
    }

    public void setLastConfigUpdateTime(long time) {
        prefs.edit().putLong("config_time", time).apply();
    }

    public void setLastPayTime(long time) {
        prefs.edit().putLong("pay_time", time).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", "");
    }

    public void saveUuid(String uuid) {
        putString("uuid", uuid);
    }

    /**
     * Both dimensions go into one edit, so they are applied together.
     */
    public void setScreenSize(int width, int height) {
        prefs.edit().putInt("screen_width", width).putInt("screen_height", height).apply();
    }

    public int[] getScreenSize() {
        // Index 0 is the width and index 1 the height; either is 0 if it was never set.
        return new int[]{prefs.getInt("screen_width", 0), prefs.getInt("screen_height", 0)};
    }
}
