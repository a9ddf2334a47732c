/*
 * LinearLayout that keeps a TouchInfo of its own gestures and reports it through
 * ClickStatusCallback. The start point is taken on down, and the end point and time are taken on
 * lift. A cancel records only the time. FrameLayout-style handling is replaced by LinearLayout's,
 * but the event result is always the base class's.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchTrackingLinearLayout extends LinearLayout implements S1View, ClickStatusCallback {

    private String textA = ByteDecoderAlt.decode(new byte[]{41}, 24);
    private String textB = ByteDecoderAlt.decode(new byte[]{106}, 88);
    private String textD = ByteDecoderAlt.decode(new byte[]{-75}, 129);
    /**
     * This one object is written by onTouchEvent and read by the query methods.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * Chains to the three-argument constructor with a null AttributeSet and defStyleAttr 0.
     */
    public TouchTrackingLinearLayout(Context context) {
        this(context, null);
    }

    public TouchTrackingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking. Pointer events from extra fingers carry index
        // bits, so they fall to the default branch and are ignored.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel counts as a finished touch but leaves the end point from any earlier
                // lift in place.
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(),event.getY());
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            default:break;
        }
        // Events that a child consumes never reach this method, so they are not recorded.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isTouchable() {
        // Becomes true after the first lift or cancel and stays true.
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
