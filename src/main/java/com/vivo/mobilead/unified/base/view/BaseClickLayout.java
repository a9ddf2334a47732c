package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.view.ClickView;

/**
 * Clickable layout that also shows, as its selected state, whether a touch on it ended as a click.
 */
public abstract class BaseClickLayout extends ClickView {

    protected boolean clickState;

    public BaseClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void applyClickState(boolean clicked) {
        setSelected(clicked);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickState = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clickState = true;
        }
        return super.dispatchTouchEvent(event);
    }
}
