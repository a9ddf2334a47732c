/*
 * Carries eight values into a native run, in the order of GameActivity's orderPay(String, int,
 * String, String, int, String, String, String); the owner is dropped.
 */
package com.game;

import android.support.util.i6vv;

public class LargeArgTaskA implements Runnable {
    /**
     * Fields are declared out of order but assigned by name, so only the constructor's parameter
     * order matters to callers.
     */
    public final int second;
    public final String eighth;
    public final int fifth;
    public final String seventh;
    public final String third;
    public final String first;
    public final String sixth;
    public final String fourth;

    static {
        i6vv.classes2Init0(864);
    }

    public LargeArgTaskA(GameActivity owner, String first, int second, String third, String fourth, int fifth,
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
