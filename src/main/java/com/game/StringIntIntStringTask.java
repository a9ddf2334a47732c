/*
 * Freezes a string, two ints and a string for a native run, the shape of orderPay(String, int,
 * int, String) and orderPayWithType(String, int, int, String); owner discarded.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntIntStringTask implements Runnable {
    public final int second;
    public final String fourth;
    public final int third;
    public final String first;

    static {
        i6vv.classes2Init0(977);
    }

    public StringIntIntStringTask(GameActivity owner, String first, int second, int third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
