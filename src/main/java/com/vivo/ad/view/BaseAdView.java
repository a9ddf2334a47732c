/*
 * Root RelativeLayout of an ad. It records the coordinates of each ACTION_UP it dispatches and,
 * once a WidgetClickListener is attached, turns a click on itself into an onWidgetClick call. That
 * call carries the recorded coordinates as AdClickParams with the DEFAULT slot key. The
 * coordinates are captured in dispatchTouchEvent, so they are recorded even when a child consumes
 * the touch.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * Root layout of an ad view: when a listener is set, a click anywhere on it is handed on with the
 * coordinates of the touch.
 */
public class BaseAdView extends RelativeLayout implements WidgetClickable {

    private WidgetClickListener widgetClickListener;
    private int rawX;
    private int rawY;
    private int x;
    private int y;

    public BaseAdView(Context context) {
        super(context);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.widgetClickListener = listener;
        // A null listener removes the click handler installed by an earlier call.
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read again when the click fires, so this check matters if the field
                // changes after the handler is installed.
                if (widgetClickListener != null) {
                    widgetClickListener.onWidgetClick(v,
                            AdClickParams.create(rawX, rawY, x, y, false, ApiConstants.AdSlotKey.DEFAULT).setView(v));
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the lift is recorded. The raw values are screen coordinates, getX and getY are
        // relative to this view, and all four are truncated to int.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            x = (int) event.getX();
            y = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
