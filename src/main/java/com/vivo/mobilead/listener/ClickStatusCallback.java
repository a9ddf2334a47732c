package com.vivo.mobilead.listener;

/* A view that tells whether, when and how it was last touched. */
public interface ClickStatusCallback {

    boolean isTouchable();

    boolean isClicked();

    long getTouchTime();
}
