/*
 * Holds nine values shaped like orderPay(int, int, String, String, int, String, String, String,
 * String) for a native run; strings are stored unchecked, so nulls pass through.
 */
package com.game;

import android.support.util.i6vv;

public class LargeArgTaskB implements Runnable {
    /**
     * Declaration order differs from constructor order; each field is set by name, e.g. the ninth
     * argument lands in ninth.
     */
    public final int second;
    public final String eighth;
    public final String seventh;
    public final String third;
    public final String ninth;
    public final String sixth;
    public final int fifth;
    public final int first;
    public final String fourth;

    static {
        i6vv.classes2Init0(744);
    }

    public LargeArgTaskB(GameActivity owner, int first, int second, String third, String fourth, int fifth,
            String sixth, String seventh, String eighth, String ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public native void run();
}
