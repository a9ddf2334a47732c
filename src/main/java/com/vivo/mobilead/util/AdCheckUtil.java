package com.vivo.mobilead.util;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;

/* Checks on an ad's data. check: the package of the app the ad opens ("" when the ad names none). */
public class AdCheckUtil {

    public static String check(AdItem adItem) {
        LinkInfo linkInfo = adItem == null ? null : adItem.getLinkInfo();
        return linkInfo == null || linkInfo.getPackageName() == null ? "" : linkInfo.getPackageName();
    }

    // The link info when the ad names the app it opens, null otherwise.
    public static LinkInfo getCheckedInfo(AdItem adItem) {
        return check(adItem).length() == 0 ? null : adItem.getLinkInfo();
    }

    // Whether the ad's settings carry a tag flag.
    public static boolean hasFlag(AdItem adItem) {
        return adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().getTagFlag() != 0;
    }

    // Whether the ad's settings name a logo to show on the card.
    public static boolean isShowLayoutLogo(AdItem adItem) {
        return adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().getLogoUrl() != null
                && adItem.getAdDetail().getLogoUrl().length() > 0;
    }
}
