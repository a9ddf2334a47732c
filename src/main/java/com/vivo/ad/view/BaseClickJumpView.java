/*
 * Abstract FrameLayout click area that is its own click listener from construction. It records
 * lift coordinates in onTouchEvent and leaves onClick to subclasses, which read rawX and rawY
 * (screen), localX and localY (view-relative), and the listener set through
 * setOnADWidgetClickListener. Touches handled by a child never reach onTouchEvent, so they leave
 * the earlier values in place.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * Click area that keeps where the last touch was lifted (screen and view coordinates) and
 * lets the subclass hand the click on to the ad's {@link WidgetClickListener}.
 */
public abstract class BaseClickJumpView extends FrameLayout implements View.OnClickListener, WidgetClickable {

    protected WidgetClickListener adClickListener;
    protected int rawX;
    protected int rawY;
    protected int localX;
    protected int localY;

    public BaseClickJumpView(Context context) {
        this(context, null, 0);
    }

    public BaseClickJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.adClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fields are set before super.onTouchEvent, which performs the click for this same
        // ACTION_UP, so onClick sees the coordinates of the touch that caused it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            localX = (int) event.getX();
            localY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
}
