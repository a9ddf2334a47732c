/*
 * Indexed ad view that turns a click into an AdClickParams with the click flag set to false. It
 * adds NativeManager's jump and area data for the clicked view, has AdUtils fill in callback data,
 * and notifies the listener when one is set. It differs from IndexedAdView in catching Throwable
 * instead of Exception.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseIndexedClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.AdUtils;

public class IndexedClickView extends BaseIndexedClickView implements S1View {
    private String textA = StringDecryptor.decrypt2(new byte[]{}, 221);
    private String textB3 = StringDecryptor.decrypt2(new byte[]{}, 96);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 44);

    public IndexedClickView(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void onClick(View v) {
        // Used as is if creation fails, so the listener never gets null.
        AdClickParams adParams = new AdClickParams();
        try {
            adParams =
                    AdClickParams.create(rawX, rawY, localX, localY, false, ApiConstants.AdSlotKey.DEFAULT).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            // Errors as well as exceptions from this block are swallowed, and the listener is
            // still called afterwards.
            AdUtils.fillClickCallback(v, adParams);
        } catch (Throwable t) {
        }
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
