/*
 * Same five-value shape as StringIntsTaskB, a string then four ints, fixed at construction in
 * final fields; run is native and the GameActivity goes unused.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntsTaskC implements Runnable {
    public final String first;
    public final int third;
    public final int second;
    public final int fifth;
    public final int fourth;

    static {
        i6vv.classes2Init0(624);
    }

    public StringIntsTaskC(GameActivity owner, String first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public native void run();
}
