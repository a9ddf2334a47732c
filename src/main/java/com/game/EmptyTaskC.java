/*
 * Native run with no fields; the GameActivity argument is not kept.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskC implements Runnable {
    static {
        i6vv.classes2Init0(929);
    }

    public EmptyTaskC(GameActivity owner) {}

    @Override
    public native void run();
}
