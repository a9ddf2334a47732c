/*
 * Freezes three ints and a string in final fields for a native run, discarding the owner; the
 * shape matches orderPay(int, int, int, String) and orderPayWithType(int, int, int, String).
 */
package com.game;

import android.support.util.i6vv;

public class IntIntIntStringTaskA implements Runnable {
    public final int second;
    public final String fourth;
    public final int third;
    public final int first;

    static {
        i6vv.classes2Init0(960);
    }

    public IntIntIntStringTaskA(GameActivity owner, int first, int second, int third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
