/*
 * A ClickView tagged S8View. On a click it binds AdClickParams built from its inherited touch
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
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class S8ClickView extends ClickView implements S8View {
    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 89);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{-51}, 254);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 4);

    public S8ClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // This path has no guard. Any exception here leaves onClick before the listener check.
        AdClickParams params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                false, ApiConstants.AdSlotKey.DEFAULT).withView(v);
        AdUtils.fillClickCallback(v, params);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
