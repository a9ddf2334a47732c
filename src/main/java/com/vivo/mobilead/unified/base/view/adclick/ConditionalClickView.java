/*
 * Conditional ad view whose click handler builds click params only when a listener is set. The
 * params hold the inherited touch coordinates, a click flag of true, width and height scales of
 * -1.0, and NativeManager's jump and area data for the view. AdUtils fills in callback data before
 * the params go to the listener.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseConditionalClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.AdUtils;

public class ConditionalClickView extends BaseConditionalClickView implements S9View {

    private String textB3 = ByteDecoderAlt.decode(new byte[]{56}, 10);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 118);
    private String textE = StringDecryptor.decrypt2(new byte[]{}, 251);

    public ConditionalClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Skips all work, including the NativeManager lookups, when nothing is listening.
        if (null != adClickListener) {
            AdClickParams adParams = new AdClickParams();
            try {
                adParams =
                        AdClickParams.create(rawX, rawY, localX, localY, true, ApiConstants.AdSlotKey.DEFAULT)
                                .setWidthScale(-1.0).setHeightScale(-1.0).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                // A Throwable from this call or from the chain above is swallowed. The listener
                // then receives whatever adParams holds at that point, which is empty if create
                // itself failed.
                AdUtils.fillClickCallback(v, adParams);
            } catch (Throwable t) {
            }
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
