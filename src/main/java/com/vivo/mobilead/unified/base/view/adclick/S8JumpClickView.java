/*
 * A styled click view tagged S8View. A click builds AdClickParams from the inherited touch fields
 * plus the NativeManager jump handler and area for the clicked view, lets AdUtils add its callback
 * data, and passes the result to the widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S8JumpClickView extends StyledClickView implements S8View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{-30}, 211);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{40}, 27);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 12);

    public S8JumpClickView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // Starting from empty params means the listener still receives an object if building
        // fails.
        AdClickParams params = new AdClickParams();
        try {
            params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY, false, ApiConstants.AdSlotKey.DEFAULT)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            // Only Exception is caught, so an Error thrown here still escapes onClick. A throw
            // from fillClickCallback keeps the built params.
            AdUtils.fillClickCallback(v, params);
        } catch (Exception e) {
            // params stay default when the native lookup fails
        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
