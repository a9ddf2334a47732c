/*
 * Carries no state; run is native and the owner goes unused.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskD implements Runnable {
    static {
        i6vv.classes2Init0(980);
    }

    public EmptyTaskD(GameActivity owner) {}

    @Override
    public native void run();
}
