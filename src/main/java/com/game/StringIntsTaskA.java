/*
 * Captures a string and three ints in final fields for a native run; the string may be null since
 * nothing checks it, and the owner is dropped.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntsTaskA implements Runnable {
    public final int second;
    public final int third;
    public final int fourth;
    public final String first;

    static {
        i6vv.classes2Init0(971);
    }

    public StringIntsTaskA(GameActivity owner, String first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
