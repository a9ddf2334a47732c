package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;

/**
 * Install / open button of an ending card.
 */
public class AdInstallView extends ConditionalClickPanelView {

    public AdInstallView(Context context) {
        super(context);
    }

    public void initStyle() {
        applyDefaultStyle();
        setTextSize(15);
    }
}
