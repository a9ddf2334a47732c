package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.AdJumpHelper2;

/* Hooks an ad view on the app-store state messages that BroadcastManager relays for the ad's token. */
public class BroadcastHelper {

    public static void register(AdItem adItem, BroadcastListener listener) {
        if (adItem == null || BroadcastManager.getInstance().hasListener(adItem.getToken(), listener)) {
            return;
        }
        BroadcastManager.getInstance().addListener(adItem.getToken(), listener);
    }

    // The store's last state for the ad's token (3: BroadcastManager replays 1 and 2 before it): once the
    // ad's app is installed, the page opens it from its activity, as LandingPageWebView.handleDownload does.
    public static void dispatch(BroadcastMessage message, AdItem adItem, Activity activity) {
        LinkInfo linkInfo = adItem == null ? null : adItem.getLinkInfo();
        if (message != null && message.getCode() == 3 && linkInfo != null
                && AdJumpHelper2.isPackageInstalled(activity, linkInfo.getPackageName())) {
            AdJumpHelper2.launchAppByPackage(activity, linkInfo.getPackageName(), adItem, adItem.getSlotId(),
                    String.valueOf(adItem.getAdType()), String.valueOf(message.getCode()));
        }
    }
}
