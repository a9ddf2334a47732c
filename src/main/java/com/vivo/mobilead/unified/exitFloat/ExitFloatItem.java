package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdItem;

/**
 * One ad of the float shown when the user leaves the game.
 */
public class ExitFloatItem {
    private final AdItem adItem;

    public ExitFloatItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public AdItem getAdItem() {
        return adItem;
    }
}
