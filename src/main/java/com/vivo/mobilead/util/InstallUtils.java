package com.vivo.mobilead.util;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.manager.AdContextHolder;

/* Whether the app an ad promotes is installed on the device. */
public class InstallUtils {

    public static boolean isInstalled(AdItem adItem) {
        LinkInfo linkInfo = adItem == null ? null : adItem.getLinkInfo();
        return linkInfo != null
                && AdJumpHelper2.isPackageInstalled(AdContextHolder.getInstance().getContext(), linkInfo.getPackageName());
    }
}
