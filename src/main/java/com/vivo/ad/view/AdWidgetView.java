package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;

/**
 * Picture of an ad shown in place of a video (VideoPlayerView): a tap on it goes to the ad's
 * click listener with where the touch was lifted.
 */
public class AdWidgetView extends BaseIndexedClickView {

    public AdWidgetView(Context context) {
        super(context, 0);
    }

    @Override
    public void onClick(View v) {
        if (adClickListener != null) {
            adClickListener.onWidgetClick(v,
                    AdClickParams.create(rawX, rawY, localX, localY, false, ApiConstants.AdSlotKey.DEFAULT).setView(v));
        }
    }
}
