/*
 * Animates the card view of a CardSlideView slide action upward over 1200 ms, starting from 0 in
 * landscape and from 51 dp in portrait, and attaches a DialogSlideUpListener that is given this
 * task.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class DialogSlideUpTask extends SafeRunnable {
    /**
     * Supplies the context for dp conversion and the owner whose card view is animated.
     */
    private final CardSlideView.SlideAction parent;

    public DialogSlideUpTask(CardSlideView.SlideAction parent) {
        this.parent = parent;
    }

    @Override
    public void safelyRun() {
        // Moves the card to 80dp above its resting position
        float translateY = -DensityUtils.dip2px(parent.context, 80);
        ObjectAnimator animator;
        if (DeviceInfo2.isLandscape(parent.context)) {
            animator = ObjectAnimator.ofFloat(CardSlideView.getCardView(parent.owner), ByteDecoderAlt.decode(new byte[]{}, 72), 0, translateY);
        } else {
            // In portrait the animation starts 51 dp below rest, so the card travels 131 dp in
            // total.
            float startY = DensityUtils.dip2px(parent.context, 51);
            animator = ObjectAnimator.ofFloat(CardSlideView.getCardView(parent.owner), ByteDecoderAlt.decode(new byte[]{}, 151), startY, translateY);
        }
        // The listener is attached before start, so it also receives the animation's start event.
        animator.addListener(new DialogSlideUpListener(this));
        animator.setDuration(1200);
        animator.start();
    }
}
