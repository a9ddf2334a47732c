/*
 * Holds two ints and a string for a native run, like orderPay(int, int, String) and
 * requestCashInfoCallUnity(int, int, String); owner discarded.
 */
package com.game;

import android.support.util.i6vv;

public class IntIntStringTaskA implements Runnable {
    public final String third;
    public final int first;
    public final int second;

    static {
        i6vv.classes2Init0(139);
    }

    public IntIntStringTaskA(GameActivity owner, int first, int second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
