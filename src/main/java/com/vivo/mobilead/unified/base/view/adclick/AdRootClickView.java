/*
 * Records the touch's down point on every gesture. When scroll clicks are off, it measures the
 * lift against the platform touch slop, and a move past it ends the gesture here without reaching
 * the superclass.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Main action button of an app card. With scroll clicks off, a touch that moved farther than the
 * touch slop is not taken as a click.
 */
public class AdRootClickView extends ConditionalClickPanelView {

    /**
     * Starts true, so every lift is passed on until setScrollClickEnable(false) is called.
     */
    private boolean scrollClickEnabled = true;
    private float downX;
    private float downY;

    public AdRootClickView(Context context) {
        super(context);
        applyDefaultStyle();
    }

    public void applyLandscapeStyle() {
        setTextSize(14);
    }

    public void applyPortraitStyle() {
        setTextSize(16);
    }

    public void updateStyle() {
        applyDefaultStyle();
    }

    public void setScrollClickEnable(boolean enable) {
        this.scrollClickEnabled = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !scrollClickEnabled) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Example: with slop 8 px, a touch down at (10,10) and up at (10,25) moves 15 px in y,
            // which is more than 8, so it is consumed and no click follows; it is enough for
            // either axis to pass the slop.
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                // The superclass never sees this lift, so the pressed state set on down is cleared
                // here.
                setPressed(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
