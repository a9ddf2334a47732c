/*
 * LinearLayout row that is its own click listener. dispatchTouchEvent records the coordinates of
 * each lift, and onClick packs them into AdClickParams with the DEFAULT slot key for the
 * WidgetClickListener. Recording happens at dispatch, so the fields also change for lifts that a
 * child consumes, though a click on the row itself only fires when no child took the touch.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * Row of an ad that takes clicks anywhere on it and hands them on with the touch coordinates.
 */
public class ClickableLinearLayout extends LinearLayout implements View.OnClickListener, WidgetClickable {

    protected WidgetClickListener widgetClickListener;
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;

    public ClickableLinearLayout(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The params are built even when no listener is set, and then the click goes no further.
        AdClickParams params = AdClickParams.create(rawTouchX, rawTouchY, touchX, touchY, false,
                ApiConstants.AdSlotKey.DEFAULT).setView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is kept, so the values are those of the lift that ends the click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
