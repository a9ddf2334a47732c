package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.TypedValue;

import com.vivo.ad.model.AdItem;

/**
 * App details bar of an app card, sized for the screen's orientation.
 */
public class AdInfoBarView extends AppDetailView {

    public AdInfoBarView(Context context) {
        super(context);
    }

    public void bindAd(AdItem adItem, boolean showPermissions, String source) {
        setData(adItem, showPermissions, source);
    }

    /** Shows the ad's current details again (they change once the app is installed). */
    public void updateAdInfo(AdItem adItem, String source) {
        setData(adItem, permissionView.getVisibility() == VISIBLE, source);
    }

    public void applyLandscapeStyle() {
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    }

    public void applyPortraitStyle() {
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }
}
