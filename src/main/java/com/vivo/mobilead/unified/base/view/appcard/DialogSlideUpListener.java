package com.vivo.mobilead.unified.base.view.appcard;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of a card's slide-up animation ({@link DialogSlideUpTask}); the slide needs nothing
 * done when it starts or ends.
 */
public class DialogSlideUpListener extends AnimatorListenerAdapter {

    private final DialogSlideUpTask task;

    public DialogSlideUpListener(DialogSlideUpTask task) {
        this.task = task;
    }
}
