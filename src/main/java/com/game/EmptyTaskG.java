/*
 * Stateless task: the owner passed in is dropped, and run is native.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskG implements Runnable {
    static {
        i6vv.classes2Init0(250);
    }

    public EmptyTaskG(GameActivity owner) {}

    @Override
    public native void run();
}
