/*
 * Runnable holding nothing: its GameActivity is discarded and run is native.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskE implements Runnable {
    static {
        i6vv.classes2Init0(689);
    }

    public EmptyTaskE(GameActivity owner) {}

    @Override
    public native void run();
}
