/*
 * Plain ad click view that creates an AdClickParams from the inherited coordinates with the click
 * flag set to false and the clicked view attached. AdUtils fills in callback data, and the params
 * then go to the listener when one is set. There is no NativeManager lookup and no exception
 * handling.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BasePlainClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.AdUtils;

public class PlainClickView extends BasePlainClickView implements S1View {

    private String textA = StringDecryptor.decrypt2(new byte[]{}, 200);
    private String textB3 = StringDecryptor.decrypt2(new byte[]{}, 220);
    private String textD = ByteDecoderAlt.decode(new byte[]{-6}, 206);

    public PlainClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // No jump or area data is added here, unlike in most views in this package.
        AdClickParams adParams =
                AdClickParams.create(rawX, rawY, localX, localY, false, ApiConstants.AdSlotKey.DEFAULT)
                        .setView(v);
        // An exception here is not caught, so it escapes onClick and the listener is skipped.
        AdUtils.fillClickCallback(v, adParams);
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
