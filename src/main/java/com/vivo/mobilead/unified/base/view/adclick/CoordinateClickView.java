/*
 * Interstitial view that registers itself as its own click listener and records where the finger
 * was lifted, so that each click can report its position. onTouchEvent saves the screen and local
 * coordinates from ACTION_UP before passing the event to the base class. The click that the base
 * View class triggers from that lift then reads these fields, builds an AdClickParams with the
 * click flag set to false, and forwards it to the listener set through setOnADWidgetClickListener.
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
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialBaseView;
import com.vivo.mobilead.util.AdUtils;

/**
 * onTouch 版本实例
 */
public class CoordinateClickView extends InterstitialBaseView implements View.OnClickListener, S1View {

    private String textA = ByteDecoderAlt.decode(new byte[]{115}, 66);
    private String textB3 = StringDecryptor.decrypt2(new byte[]{}, 60);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 240);

    /**
     * Set only through setOnADWidgetClickListener. While it is null, clicks are still processed
     * but nobody is told.
     */
    private WidgetClickListener adClickListener;
    /**
     * The screen coordinates from the last ACTION_UP, truncated to int. Both start at 0, so a
     * click fired without a touch, such as a programmatic performClick, reports (0, 0).
     */
    private int rawX, rawY = 0;
    private int localX, localY = 0;

    public CoordinateClickView(Context context) {
        super(context);
        // Makes onClick below the handler for this view's own clicks.
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener adWidgetClickListener) {
        this.adClickListener = adWidgetClickListener;
    }

    @Override
    public void onClick(View v) {
        AdClickParams adParams = new AdClickParams();
        try {
            // Unlike the jump views, this view builds its params with the click flag set to false,
            // and area is set before jump. If anything throws, the listener still gets the empty
            // params.
            adParams = AdClickParams.create(rawX, rawY, localX, localY, false, ApiConstants.AdSlotKey.DEFAULT).setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
            AdUtils.fillClickCallback(v, adParams);
        } catch (Exception e) {
        }
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is recorded. For example, a lift at screen point (540.7, 1200.2) and view
        // point (30.9, 12.1) stores raw (540, 1200) and local (30, 12).
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();

            localX = (int) event.getX();
            localY = (int) event.getY();
        }
        // The coordinates must be stored before this call, because the base handler is what turns
        // the ACTION_UP into the click that reads them.
        return super.onTouchEvent(event);
    }
}
