/*
 * Runnable with no state; run is native, the constructor discards its owner.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskL implements Runnable {
    static {
        i6vv.classes2Init0(645);
    }

    public EmptyTaskL(GameActivity owner) {}

    @Override
    public native void run();
}
