/*
 * Stores eight values matching orderPay(int, int, String, String, int, String, String, String) for
 * a native run; the owner is not kept.
 */
package com.game;

import android.support.util.i6vv;

public class LargeArgTaskD implements Runnable {
    /**
     * Declared out of sequence but assigned by name; callers must follow the constructor's
     * parameter order, not this one.
     */
    public final int second;
    public final String eighth;
    public final String seventh;
    public final String third;
    public final int first;
    public final String sixth;
    public final int fifth;
    public final String fourth;

    static {
        i6vv.classes2Init0(340);
    }

    public LargeArgTaskD(GameActivity owner, int first, int second, String third, String fourth, int fifth,
            String sixth, String seventh, String eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public native void run();
}
