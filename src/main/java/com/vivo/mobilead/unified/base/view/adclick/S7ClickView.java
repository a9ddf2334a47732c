/*
 * A ClickView tagged S7View. On a click it binds AdClickParams built from its inherited touch
 * fields to the clicked view, has AdUtils fill the click callback data, and notifies the widget
 * listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S7ClickView extends ClickView implements S7View {
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{7}, 51);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 195);
    private String primaryText = ByteDecoderAlt.decode(new byte[]{73}, 120);

    public S7ClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // This path has no guard. An exception from create, withView or fillClickCallback ends
        // onClick before the listener check.
        AdClickParams params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                false, ApiConstants.AdSlotKey.DEFAULT).withView(v);
        AdUtils.fillClickCallback(v, params);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
