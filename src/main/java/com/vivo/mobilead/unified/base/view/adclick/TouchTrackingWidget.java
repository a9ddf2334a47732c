/*
 * FrameLayout widget that records its touch gestures into a TouchInfo and answers the
 * ClickStatusCallback queries from it. A down event saves the start point, a lift saves the end
 * point and a time stamp, and a cancel stamps the time only. The base FrameLayout decides whether
 * each event is consumed.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

/**
 * 透传式 基础组件
 */
public class TouchTrackingWidget extends FrameLayout implements S9View, ClickStatusCallback {
    private String textB = ByteDecoderAlt.decode(new byte[]{-13}, 193);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 19);
    private String textE = ByteDecoderAlt.decode(new byte[]{115}, 70);
    /**
     * This one object is written by onTouchEvent and read by the three query methods.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackingWidget(@NonNull Context context) {
        // Only a code constructor is offered, so this widget cannot be inflated from layout.
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel marks the touch as finished without an end position.
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(),event.getY());
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            default:break;
        }
        // Touches consumed by children, or events after an ACTION_DOWN that the base did not take,
        // never reach the recording above.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public long getTouchTime() {
        // Returns the time stamp of the most recent lift or cancel. Its value before any touch is
        // whatever TouchInfo starts with.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }
}
