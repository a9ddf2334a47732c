/*
 * Holds a string, an int and a string, as in GameActivity's orderPay(String, int, String); strings
 * are stored unchecked and run is native.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntStringTaskA implements Runnable {
    public final String third;
    public final String first;
    public final int second;

    static {
        i6vv.classes2Init0(60);
    }

    public StringIntStringTaskA(GameActivity owner, String first, int second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
