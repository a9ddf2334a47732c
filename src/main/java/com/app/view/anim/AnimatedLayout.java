package com.app.view.anim;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout whose content is animated.
 */
public class AnimatedLayout extends FrameLayout {

    public AnimatedLayout(Context context) {
        super(context);
    }
}
