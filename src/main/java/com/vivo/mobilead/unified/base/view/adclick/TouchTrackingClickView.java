/*
 * Conditional click view that also records touch history in a TouchInfo and reports it through
 * ClickStatusCallback. onTouchEvent saves the down position, the up position, and the time of the
 * last touch end. isTouchable, getTouchTime and isClicked read that state back. Clicks create an
 * AdClickParams with the click flag set to true and the view attached, and pass it to the listener
 * only when one is set.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.view.BaseConditionalClickView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.AdUtils;

public class TouchTrackingClickView extends BaseConditionalClickView implements S6View, ClickStatusCallback {

    private String textA = StringDecryptor.decrypt2(new byte[]{}, 105);
    private String textD = ByteDecoderAlt.decode(new byte[]{62}, 10);
    private String textE = ByteDecoderAlt.decode(new byte[]{66}, 119);
    /**
     * Final and owned by this view. It is updated on every touch sequence, so later sequences
     * overwrite earlier ones.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackingClickView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates, relative to this view, mark where the gesture started.
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still counts as touched and stamps the time, but it records
                // no end position, so the end coordinate from an earlier sequence may remain.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                // The end position is stored before the time stamp, so both are ready when the
                // base class fires the click from this same lift.
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // The result of the base handler is returned unchanged. Recording does not consume events
        // or decide which events are consumed.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // No params are built and AdUtils is not called when nobody is listening.
        if (null != adClickListener) {
            AdClickParams adParams =
                    AdClickParams.create(rawX, rawY, localX, localY, true, ApiConstants.AdSlotKey.DEFAULT)
                            .setView(v);
            AdUtils.fillClickCallback(v, adParams);
            adClickListener.onWidgetClick(v, adParams);
        }
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }
}
