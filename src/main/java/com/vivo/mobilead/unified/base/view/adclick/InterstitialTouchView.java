/*
 * An interstitial view that is its own click listener and keeps its own touch coordinates and
 * listener instead of using inherited ones. onTouchEvent stores the raw and view-local positions
 * on each ACTION_UP. The click that follows reads them to build AdClickParams with the
 * NativeManager area and jump handler, then notifies the listener that setOnADWidgetClickListener
 * stored.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.AdUtils;

/**
 * 注册可点击跳转的
 */

public class InterstitialTouchView extends InterstitialBaseView implements View.OnClickListener, S8View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{43}, 26);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 143);
    private String extraText = ByteDecoderAlt.decode(new byte[]{-22}, 223);
    /**
     * Only setOnADWidgetClickListener writes this listener, and only onClick reads it.
     */
    private WidgetClickListener clickListener;
    /**
     * All four coordinates stay 0 until the first ACTION_UP. A click fired without a touch, such
     * as through performClick, therefore reports 0,0.
     */
    private int clickX = 0;
    private int clickY = 0;
    private int rawX = 0;
    private int rawY = 0;

    public InterstitialTouchView(Context context) {
        super(context);
        // Without this registration, View clicks never reach onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener still gets an object if the native lookup throws.
        AdClickParams params = new AdClickParams();
        try {
            params = AdClickParams.create(rawX, rawY, clickX, clickY,
                    false, ApiConstants.AdSlotKey.DEFAULT)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v));
            AdUtils.fillClickCallback(v, params);
        } catch (Exception e) {
            // params stay default when the native lookup fails
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, params);
        }
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The casts truncate, so a raw X of 540.7 is stored as 540.
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        // The values are stored before super runs, so a click performed by this ACTION_UP already
        // sees them.
        return super.onTouchEvent(event);
    }
}
