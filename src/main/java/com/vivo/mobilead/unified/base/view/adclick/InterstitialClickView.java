/*
 * An interstitial base view that turns a click into AdClickParams built from the inherited touch
 * fields and bound to the clicked view with withView. AdUtils then fills its click callback data,
 * and the result goes to the widget listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 * 插屏的
 */

public class InterstitialClickView extends InterstitialBaseView implements S7View {
    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 46);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 96);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 130);

    public InterstitialClickView(Context mContext) {
        super(mContext);
    }

    @Override
    public void onClick(View v) {
        // There is no try block. A throw from create, withView or fillClickCallback ends onClick,
        // and the listener is never called.
        AdClickParams adParams = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                false, ApiConstants.AdSlotKey.DEFAULT).withView(v);
        AdUtils.fillClickCallback(v, adParams);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, adParams);
        }
    }
}
