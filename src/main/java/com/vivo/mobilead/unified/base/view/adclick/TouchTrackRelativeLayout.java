/*
 * A RelativeLayout tagged S8View that records touch state into one TouchInfo and answers the
 * ClickStatusCallback queries from it. A down stores the start point, an up stores the end point
 * and stamps a touched flag with the current time, and a cancel stamps only the flag and time.
 * Super then handles the event unchanged. The short constructors chain into the three-argument one
 * with null attributes and style 0.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

/**
 * 相对布局ViewGroup 加入触摸监听 跟踪触摸信息
 */

public class TouchTrackRelativeLayout extends RelativeLayout implements S8View, ClickStatusCallback {
    private final TouchInfo touchInfo = new TouchInfo();

    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 69);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 20);
    private String extraText = ByteDecoderAlt.decode(new byte[]{-74}, 131);

    public TouchTrackRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchTrackRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The action is compared unmasked, so pointer-down and pointer-up actions from extra
        // fingers match no case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchInfo.setStartCoordinate(event.getX(), event.getY());
            }
            break;
            case MotionEvent.ACTION_UP: {
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
            }
            break;
            // A cancel counts as a touch for isTouchable but leaves the end point as an earlier up
            // set it.
            case MotionEvent.ACTION_CANCEL: {
                touchInfo.setTouch(true, System.currentTimeMillis());
            }
            break;
        }
        // The return value comes straight from RelativeLayout, so the tracking never changes event
        // consumption.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isTouchable() {
        // This reads the flag that the up and cancel branches set.
        return touchInfo.isTouch();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public long getTouchTime() {
        // This is the System.currentTimeMillis value from the latest up or cancel this layout
        // received. Events that a child consumed are not counted.
        return touchInfo.getTouchTime();
    }
}
