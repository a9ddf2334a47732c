/*
 * Runnable without captured values; run is native, the owner is discarded.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskA implements Runnable {
    static {
        i6vv.classes2Init0(463);
    }

    public EmptyTaskA(GameActivity owner) {}

    @Override
    public native void run();
}
