/*
 * Field-less Runnable; run is native and the constructor ignores its owner.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskF implements Runnable {
    static {
        i6vv.classes2Init0(682);
    }

    public EmptyTaskF(GameActivity owner) {}

    @Override
    public native void run();
}
