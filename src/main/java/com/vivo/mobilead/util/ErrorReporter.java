package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

/* Records in the library's log why opening an ad failed (intent, app launch, store, web page, url), with the ad's slot
   and the scene it was opened from. */
public class ErrorReporter {

    public static void reportIntentError(AdItem adItem, String reason, String scene) {
        record("intent", adItem, reason, scene);
    }

    public static void reportLaunchError(AdItem adItem, String reason, String scene) {
        record("launch", adItem, reason, scene);
    }

    public static void reportStoreJumpError(AdItem adItem, String reason, String scene) {
        record("store", adItem, reason, scene);
    }

    public static void reportWebError(AdItem adItem, String reason, String scene) {
        record("web", adItem, reason, scene);
    }

    public static void reportOpenUrlError(AdItem adItem, String reason, String scene) {
        record("url", adItem, reason, scene);
    }

    private static void record(String kind, AdItem adItem, String reason, String scene) {
        String ad = adItem == null ? "" : adItem.getSlotId();
        Logger.logWarning(ErrorReporter.class.getSimpleName(), kind + " " + ad + " " + scene + " " + reason);
    }
}
