/*
 * A corner-style click view. On a click it builds AdClickParams from the touchRawX, touchRawY,
 * touchX and touchY fields inherited from CornerClickView, adds the jump handler and area that the
 * NativeManager singleton reports for the clicked view, lets AdUtils add its click callback data,
 * and passes the result to the inherited widget click listener. The two constructors differ only
 * in which super constructor they call.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.CornerClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.AdUtils;

public class AdClickPanel extends CornerClickView implements S8View {
    private String primaryText;
    private String secondaryText;
    private String extraText;

    public AdClickPanel(Context context, int style) {
        super(context, style);
        primaryText = StringDecryptor.decrypt2(new byte[]{}, 182);
        secondaryText = StringDecryptor.decrypt2(new byte[]{}, 78);
        extraText = ByteDecoderAlt.decode(new byte[]{84}, 97);
    }

    public AdClickPanel(Context context, float ratio[]) {
        super(context, ratio);
        primaryText = ByteDecoderAlt.decode(new byte[]{-29}, 210);
        secondaryText = ByteDecoderAlt.decode(new byte[]{7}, 52);
        extraText = ByteDecoderAlt.decode(new byte[]{90}, 111);
    }

    @Override
    public void onClick(View v) {
        // The listener still gets a non-null object if the builder chain throws.
        AdClickParams params = new AdClickParams();
        try {
            params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY, false, ApiConstants.AdSlotKey.DEFAULT)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            // If this call throws, params has already been replaced at the create step, so the
            // listener gets the built params without the callback data.
            AdUtils.fillClickCallback(v, params);
        } catch (Exception e) {
            // params stay default when the native lookup fails
        }
        // The listener is called even when building failed. With no listener, the work above is
        // simply discarded.
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
