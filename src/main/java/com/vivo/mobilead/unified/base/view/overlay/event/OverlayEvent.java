package com.vivo.mobilead.unified.base.view.overlay.event;

/**
 * Where on the screen an overlay was touched.
 */
public class OverlayEvent {
    private final int rawX;
    private final int rawY;

    public OverlayEvent(int rawX, int rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
    }

    public int getRawX() {
        return rawX;
    }

    public int getRawY() {
        return rawY;
    }
}
