/*
 * FrameLayout that records its own touch gestures in a TouchInfo and exposes them through
 * ClickStatusCallback, while leaving event handling to FrameLayout. A down event saves the start
 * point, and a lift saves the end point plus a time stamp. A cancel stamps the time only. Callers
 * then ask isTouchable, getTouchTime and isClicked.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

/**
 * 透传式 帧布局
 */
public class TouchTrackingFrameLayout extends FrameLayout implements S1View, ClickStatusCallback {

    private String textA = ByteDecoderAlt.decode(new byte[]{-36}, 237);
    private String textB = ByteDecoderAlt.decode(new byte[]{80}, 98);
    private String textD = ByteDecoderAlt.decode(new byte[]{3}, 55);
    /**
     * This object is shared by the recording in onTouchEvent and the three query methods.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * Both shorter constructors pass defaults down, a null AttributeSet and then defStyleAttr 0,
     * so all creation paths reach the same super call.
     */
    public TouchTrackingFrameLayout(
            @NonNull Context context) {
        this(context, null);
    }

    public TouchTrackingFrameLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingFrameLayout(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // As a ViewGroup, this runs only for events that no child has consumed. Touches that a
        // clickable child handles are never recorded here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // If the base handler does not take the ACTION_DOWN, as with a non-clickable layout,
            // Android sends no later events. In that case no cancel or lift reaches these branches
            // and the touch flag stays unset.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // The recorded state is saved before the base handling, so any click the base triggers can
        // already see it.
        return super.onTouchEvent(event);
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
