/*
 * Click view that builds its AdClickParams through setters on a new instance rather than through
 * create. It adds the clicked view's alpha and bounds from ViewUtils, and makes no NativeManager
 * jump or area lookup. Nothing is wrapped in try/catch, so any failure leaves onClick and the
 * listener is not called.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseModelChainView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.util.view.ViewUtils;

/**
 * 模型链式调用 点击实例
 */
public class ModelChainClickView extends BaseModelChainView implements S9View {

    private String textB3 = ByteDecoderAlt.decode(new byte[]{22}, 36);
    private String textD = ByteDecoderAlt.decode(new byte[]{-51}, 249);
    private String textE = ByteDecoderAlt.decode(new byte[]{-14}, 199);

    public ModelChainClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The click flag is set to true, and the view itself is stored in the params.
        AdClickParams adParams = new AdClickParams().setRawX(rawX).setRawY(rawY).setLocalX(localX).setLocalY(localY).setClickFlag(true)
                .setSlotKey(ApiConstants.AdSlotKey.DEFAULT)
                .setView(v);

        // 填充被点击视图的透明度和区域
        adParams.alphaPercent = ViewUtils.getAlphaPercent(v);
        adParams.viewBounds = ViewUtils.getViewBounds(v);
        // A text copy of the same alpha value, made after it was computed so the two fields agree.
        adParams.alphaPercentText = String.valueOf(adParams.alphaPercent);
        // The report bounds share the same bounds object as viewBounds, so changing one changes
        // the other.
        adParams.reportBounds = adParams.viewBounds;
        // With no try/catch here, an exception from this call prevents the listener call below.
        AdUtils.fillClickCallback(v, adParams);
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
