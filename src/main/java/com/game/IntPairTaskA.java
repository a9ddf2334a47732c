/*
 * Captures two ints in final fields for a native run; the GameActivity passed to the constructor
 * is not retained.
 */
package com.game;

import android.support.util.i6vv;

public class IntPairTaskA implements Runnable {
    public final int second;
    public final int first;

    static {
        i6vv.classes2Init0(109);
    }

    public IntPairTaskA(GameActivity owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
