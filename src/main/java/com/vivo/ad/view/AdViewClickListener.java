package com.vivo.ad.view;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickParams;

/**
 * Clicks on a feed card: on the ad's picture or body, or on its action button (with the click's
 * area number).
 */
public interface AdViewClickListener {
    void onAdClick(AdItem adItem, AdClickParams params, int area);

    void onButtonClick(AdItem adItem, AdClickParams params, int area);
}
