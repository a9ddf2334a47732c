/*
 * Keeps the animation flag and listener for subclasses; neither is read in this class.
 * startAnimation and cancelAnimators do nothing here, so a subclass that runs animators supplies
 * both and is the one to check the flag and report to the listener.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Animated frame around an ad's material. Subclasses draw and run their own animation; the
 * listener hears its start and end.
 */
public abstract class AdBaseView extends FrameLayout {

    protected Animator.AnimatorListener animatorListener;
    /**
     * Starts enabled until setAnimationEnable(false) is called.
     */
    protected boolean animationEnabled = true;

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addContent(View contentView) {
        addView(contentView);
    }

    public void startAnimation() {
    }

    public void cancelAnimators() {
    }

    public void setAnimationEnable(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }
}
