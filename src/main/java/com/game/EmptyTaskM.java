/*
 * Holds nothing between construction and run, which is native; owner unused.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskM implements Runnable {
    static {
        i6vv.classes2Init0(312);
    }

    public EmptyTaskM(GameActivity owner) {}

    @Override
    public native void run();
}
