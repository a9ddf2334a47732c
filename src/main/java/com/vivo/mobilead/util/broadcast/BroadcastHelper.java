package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdItem;

/* Hooks an ad view on the app-store state messages that BroadcastManager relays for the ad's token. */
public class BroadcastHelper {

    public static void register(AdItem adItem, BroadcastListener listener) {
        if (adItem == null || BroadcastManager.getInstance().hasListener(adItem.getToken(), listener)) {
            return;
        }
        BroadcastManager.getInstance().addListener(adItem.getToken(), listener);
    }

    // What a page does on a store state is not known here: the message is taken and nothing follows
    public static void dispatch(BroadcastMessage message, AdItem adItem, Activity activity) {
    }
}
