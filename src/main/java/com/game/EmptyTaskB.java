/*
 * Stateless Runnable: the constructor drops its GameActivity and run is native.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskB implements Runnable {
    static {
        i6vv.classes2Init0(357);
    }

    public EmptyTaskB(GameActivity owner) {}

    @Override
    public native void run();
}
