/*
 * A click layout on BaseClickLayout. When a listener is present, a click applies the current click
 * state, builds AdClickParams from the inherited touch fields with click mode 1, ratio -1.0 and
 * the NativeManager area and jump handler for the view, and forwards the params to the listener.
 * The one- and two-argument constructors funnel into the three-argument one with null attributes
 * and style 0.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.BaseClickLayout;
import com.vivo.mobilead.util.AdUtils;

public class ClickJumpView extends BaseClickLayout implements S2View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{105}, 88);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 90);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 40);

    public ClickJumpView(Context context) {
        this(context, null);
    }

    public ClickJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Here the whole click path, including applyClickState, is skipped when no listener is
        // set.
        if (widgetClickListener != null) {
            applyClickState(clickState);
            AdClickParams params = new AdClickParams();
            try {
                // The fifth create argument is true here, where the other click views in this
                // package pass false.
                params = AdClickParams.create(touchRawX, touchRawY, touchX, touchY,
                        true, ApiConstants.AdSlotKey.DEFAULT)
                        .setClickMode(1)
                        .setRatio(-1.0)
                        .setRatio(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                // Throwable is caught, so Errors from the native lookup are absorbed too. A throw
                // at this call keeps the params built above.
                AdUtils.fillClickCallback(v, params);
            } catch (Throwable throwable) {
                // params stay default when the native lookup fails
            }
            widgetClickListener.onWidgetClick(v, params);
        }
    }
}
