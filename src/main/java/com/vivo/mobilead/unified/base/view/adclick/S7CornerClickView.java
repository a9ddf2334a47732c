/*
 * A corner click view tagged S7View whose constructor forwards the style to CornerClickView. A
 * click binds AdClickParams from the inherited touch fields to the view, lets AdUtils fill the
 * callback data, and notifies the widget listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.CornerClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S7CornerClickView extends CornerClickView implements S7View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{-92}, 149);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{32}, 20);
    private String extraText = ByteDecoderAlt.decode(new byte[]{99}, 86);

    public S7CornerClickView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // There is no try block here, so any throw from create, withView or fillClickCallback
        // skips the listener.
        AdClickParams params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                false, ApiConstants.AdSlotKey.DEFAULT).withView(v);
        AdUtils.fillClickCallback(v, params);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
