package com.vivo.mobilead.model;

/* The last touch on a view: when it ended, and whether it ended as a click (lifted, not cancelled). */
public class TouchInfo {

    private boolean touch;
    private boolean click;
    private long touchTime;

    public void setStartCoordinate(float x, float y) {
        click = false;
    }

    // A touch that is lifted (not cancelled) counts as a click
    public void setEndCoordinate(float x, float y) {
        click = true;
    }

    public void setTouch(boolean touch, long touchTime) {
        this.touch = touch;
        this.touchTime = touchTime;
    }

    public boolean isTouch() {
        return touch;
    }

    public boolean isClick() {
        return click;
    }

    public long getTouchTime() {
        return touchTime;
    }
}
