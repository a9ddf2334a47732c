/*
 * Captures one int for a native run; the GameActivity argument is discarded.
 */
package com.game;

import android.support.util.i6vv;

public class IntTaskA implements Runnable {
    public final int first;

    static {
        i6vv.classes2Init0(414);
    }

    public IntTaskA(GameActivity owner, int first) {
        this.first = first;
    }

    @Override
    public native void run();
}
