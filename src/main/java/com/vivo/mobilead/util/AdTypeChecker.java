package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

/**
 * What kind of ad an item is, and which of its parts the views may show.
 */
public class AdTypeChecker {

    /** An ad for an app to download or open. */
    public static boolean isAppAd(AdItem ad) {
        return ad != null && ad.isAppAd();
    }

    /** An ad whose link info (title, app details) can be shown. */
    public static boolean isLinkAd(AdItem ad) {
        return ad != null && ad.getLinkInfo() != null;
    }

    /** An app ad that carries its app's link info (name, developer, version). */
    public static boolean hasAppInfo(AdItem ad) {
        return isAppAd(ad) && ad.getLinkInfo() != null;
    }

    /** An app ad with the app details block (developer, version, size, description). */
    public static boolean hasDetailInfo(AdItem ad) {
        return ad != null && ad.getAppInfo() != null;
    }

    /** An app ad that shows the app's required elements (name, developer, version, permissions, privacy). */
    public static boolean isFiveElementAd(AdItem ad) {
        return hasAppInfo(ad);
    }

    /** An ad with a privacy policy to link to. */
    public static boolean isPrivacyEnabled(AdItem ad) {
        return ad != null && !TextUtils.isEmpty(AdDisplayUtils.getAppPrivacyUrl(ad));
    }

    /** An ad whose feedback list keeps its app-specific choice. */
    public static boolean isSupported(AdItem ad) {
        return isAppAd(ad);
    }
}
