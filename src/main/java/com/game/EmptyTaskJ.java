/*
 * Native-run Runnable that keeps neither its owner nor any arguments.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskJ implements Runnable {
    static {
        i6vv.classes2Init0(676);
    }

    public EmptyTaskJ(GameActivity owner) {}

    @Override
    public native void run();
}
