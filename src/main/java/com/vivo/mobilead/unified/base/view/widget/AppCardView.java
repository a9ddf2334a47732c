package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.ad.model.AdItem;

/**
 * The app card ({@link com.vivo.mobilead.unified.base.view.appcard.AppCardView}) under the name the
 * view helpers make it by.
 */
public class AppCardView extends com.vivo.mobilead.unified.base.view.appcard.AppCardView {

    private AppCardView(Context context) {
        super(context);
    }

    public static AppCardView create(Context context) {
        return new AppCardView(context);
    }

    public void bindAdModel(AdItem adModel) {
        bindAd(adModel, "");
    }
}
