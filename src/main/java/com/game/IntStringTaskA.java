/*
 * Stores an int and an unchecked, possibly null string for a native run, matching orderPay(int,
 * String) in shape.
 */
package com.game;

import android.support.util.i6vv;

public class IntStringTaskA implements Runnable {
    public final String second;
    public final int first;

    static {
        i6vv.classes2Init0(653);
    }

    public IntStringTaskA(GameActivity owner, int first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
