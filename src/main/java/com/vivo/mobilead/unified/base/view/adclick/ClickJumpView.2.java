/*
 * Ad click view that turns a click into an AdClickParams with the click flag set to true. It adds
 * the jump and area values that NativeManager gives for the clicked view, has AdUtils fill in
 * callback data, and passes the params to the widget click listener when one is set. Touch
 * coordinates come from fields inherited from BaseClickJumpView.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickJumpView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.AdUtils;

public class ClickJumpView extends BaseClickJumpView implements S2View {

    private String textA = ByteDecoderAlt.decode(new byte[]{-94}, 147);
    private String textD = ByteDecoderAlt.decode(new byte[]{6}, 50);
    private String textE = StringDecryptor.decrypt2(new byte[]{}, 193);

    public ClickJumpView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Falls back to this empty instance if building or looking up throws an Exception, so the
        // listener is still notified.
        AdClickParams adParams = new AdClickParams();
        try {
            adParams =
                    AdClickParams.create(rawX, rawY, localX, localY, true, ApiConstants.AdSlotKey.DEFAULT)
                            .setJump(NativeManager.getInstance().handlerJump(v))
                            .setArea(NativeManager.getInstance().getArea(v));
            // A failure here keeps the params built above, because the assignment has already
            // finished.
            AdUtils.fillClickCallback(v, adParams);
        } catch (Exception e) {
        }
        // The params are built even when no listener is set. They are simply dropped in that case.
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
