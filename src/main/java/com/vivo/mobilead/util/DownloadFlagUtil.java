package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;

/**
 * Whether a click on an app ad starts the download at once instead of opening its page.
 */
public class DownloadFlagUtil {

    // a click on the video: only app ads whose interaction is the download (AdConfig.isDownloadMode)
    public static boolean isDirectDownload(AdItem ad) {
        if (ad == null || !ad.isAppAd()) {
            return false;
        }
        AdConfig config = ad.getAdDetail();
        return config != null && config.isDownloadMode();
    }

    // a click on the action button: every app ad
    public static boolean isButtonDirectDownload(AdItem ad) {
        return ad != null && ad.isAppAd();
    }
}
