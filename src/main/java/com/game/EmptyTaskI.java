/*
 * No fields are captured; run is native and the owner is ignored.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskI implements Runnable {
    static {
        i6vv.classes2Init0(428);
    }

    public EmptyTaskI(GameActivity owner) {}

    @Override
    public native void run();
}
