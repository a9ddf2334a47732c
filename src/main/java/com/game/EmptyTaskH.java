/*
 * Runnable with a native run and no stored GameActivity or arguments.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskH implements Runnable {
    static {
        i6vv.classes2Init0(848);
    }

    public EmptyTaskH(GameActivity owner) {}

    @Override
    public native void run();
}
