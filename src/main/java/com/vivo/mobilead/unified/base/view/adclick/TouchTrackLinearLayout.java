/*
 * The same tracking as the frame and relative variants, but on a LinearLayout tagged S3View with
 * only a Context constructor. A down stores the start point, an up stores the end point and a
 * touched flag with the current time, and a cancel stores only the flag and time. The three
 * ClickStatusCallback methods read the same TouchInfo back.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

/**
 * 线性布局ViewGroup 加入触摸监听 跟踪触摸信息
 */

public class TouchTrackLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {
    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 48);
    private String secondaryText = StringDecryptor.decrypt2(new byte[]{}, 87);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 152);
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The action is compared unmasked, so pointer actions from extra fingers match no case.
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
            // A cancel sets no end point, so the end point keeps the value from an earlier up.
            case MotionEvent.ACTION_CANCEL: {
                touchInfo.setTouch(true, System.currentTimeMillis());
            }
            break;
        }
        // The tracking never changes the return value, so consumption stays with LinearLayout.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public long getTouchTime() {
        // This is the time stamped at the latest up or cancel that reached this layout.
        return touchInfo.getTouchTime();
    }
}
