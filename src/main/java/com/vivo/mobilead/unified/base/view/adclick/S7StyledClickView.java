/*
 * A styled click view tagged S7View whose constructor forwards the style to StyledClickView. A
 * click binds AdClickParams from the inherited touch fields to the clicked view, lets AdUtils fill
 * the callback data, and notifies the widget listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S7StyledClickView extends StyledClickView implements S7View {
    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 116);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 108);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 244);

    public S7StyledClickView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // This path has no guard, so an exception from create, withView or fillClickCallback ends
        // onClick before the listener is reached.
        AdClickParams params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                false, ApiConstants.AdSlotKey.DEFAULT).withView(v);
        AdUtils.fillClickCallback(v, params);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
