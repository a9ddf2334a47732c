package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;
import android.graphics.Color;

/**
 * The app card shown as a dialog panel of a dialog ad ({@link DialogAdView}): at the side in
 * landscape, at the bottom (full or small) in portrait, on a white ground.
 */
public class AppCardDialog extends SuperBannerCard {

    public AppCardDialog(Context context) {
        super(context);
    }

    public void showAsSidePanel() {
        setBackgroundColor(Color.WHITE);
    }

    public void showAsBottomPanel() {
        setBackgroundColor(Color.WHITE);
    }

    public void showAsSmallBottomPanel() {
        setBackgroundColor(Color.WHITE);
    }
}
