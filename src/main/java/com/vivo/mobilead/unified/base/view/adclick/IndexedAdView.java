/*
 * Indexed ad view, built with a radius that goes straight to BaseIndexedClickView. When clicked,
 * it builds an AdClickParams from the inherited coordinates with the click flag set to false, adds
 * NativeManager's jump and area data for the view, and lets AdUtils fill in callback data. It then
 * hands the params to the listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseIndexedClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.AdUtils;

public class IndexedAdView extends BaseIndexedClickView implements S9View {

    private String textB3 = ByteDecoderAlt.decode(new byte[]{-39}, 235);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 61);
    private String textE = ByteDecoderAlt.decode(new byte[]{-7}, 204);

    public IndexedAdView(Context context, int radius) {
        // The radius goes to the base class unchanged. This class never reads it.
        super(context, radius);
    }

    @Override
    public void onClick(View v) {
        // Keeps the listener call on a non-null object if any step in the try throws an Exception.
        AdClickParams adParams = new AdClickParams();
        try {
            adParams =
                    AdClickParams.create(rawX, rawY, localX, localY, false, ApiConstants.AdSlotKey.DEFAULT)
                            .setJump(NativeManager.getInstance().handlerJump(v))
                            .setArea(NativeManager.getInstance().getArea(v));
            // Runs only after jump and area are set, so those values are present when callback
            // data is filled.
            AdUtils.fillClickCallback(v, adParams);
        } catch (Exception e) {
        }
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
