/*
 * Abstract RelativeLayout click area that is its own click listener. It records touch coordinates
 * in dispatchTouchEvent for the subclasses' onClick to pass to the WidgetClickListener. It records
 * both ACTION_DOWN and ACTION_UP, so between press and lift the fields hold the press point, and
 * at click time they hold the lift point.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * Clickable ad area: keeps the coordinates of the touch that made the click, for the subclass's
 * {@link #onClick(View)} to hand on to the {@link WidgetClickListener}.
 */
public abstract class ClickView extends RelativeLayout implements View.OnClickListener, WidgetClickable {

    protected WidgetClickListener widgetClickListener;
    protected int touchRawX;
    protected int touchRawY;
    protected int touchX;
    protected int touchY;

    public ClickView(Context context) {
        this(context, null, 0);
    }

    public ClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Capturing at dispatch means touches that a child later consumes still update these
        // fields.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            touchRawX = (int) event.getRawX();
            touchRawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
