/*
 * Forwards view clicks to a native onClick, keeping the GameActivity given at construction in the
 * public final activity field.
 */
package com.game;

import android.support.util.i6vv;
import android.view.View;

public class ClickListenerA implements View.OnClickListener {
    public final GameActivity activity;

    static {
        i6vv.classes2Init0(803);
    }

    public ClickListenerA(GameActivity owner) {
        activity = owner;
    }

    @Override
    public native void onClick(View v);
}
