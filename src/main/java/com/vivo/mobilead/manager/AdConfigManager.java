package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdItem;

import org.json.JSONObject;

/* Keeps the ad-source configuration last answered by the server. */
public class AdConfigManager {

    private static volatile AdConfigManager instance;

    private AdItem adItem;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    // The fields of the answer, its state among them, are named by hidden keys: they keep their defaults
    // (the state DISABLED, so no plan is drawn from it) and the answer is kept as it came.
    public AdItem parse(JSONObject json) {
        AdItem item = new AdItem();
        item.raw = json == null ? "" : json.toString();
        adItem = item;
        return item;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public String getConfigValue() {
        return adItem == null ? "" : adItem.raw;
    }
}
