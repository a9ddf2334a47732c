package com.vivo.mobilead.util;

import com.vivo.ad.model.AdInfo2;
import com.vivo.ad.model.AdItem;

/* Checks on an ad's data. check: the package of the app the ad opens ("" when the ad names none). */
public class AdCheckUtil {

    public static String check(AdItem adItem) {
        AdInfo2 linkInfo = adItem == null ? null : adItem.getLinkInfo();
        return linkInfo == null || linkInfo.getPackageName() == null ? "" : linkInfo.getPackageName();
    }
}
