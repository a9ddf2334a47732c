/*
 * A styled click view tagged S3View. A click builds AdClickParams from the inherited touch fields
 * plus the NativeManager jump handler and area for the clicked view. AdUtils then adds its
 * callback data, and the result goes to the widget listener when one is set.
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
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S3JumpClickView extends StyledClickView implements S3View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{-115}, 190);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 13);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 227);

    public S3JumpClickView(Context context, int style) {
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
            // Throwable is caught, so Errors are swallowed as well. A throw here keeps the
            // already-built params.
            AdUtils.fillClickCallback(v, params);
        } catch (Throwable throwable) {
            // params stay default when the native lookup fails
        }
        // The listener is called whether or not the block above succeeded.
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
