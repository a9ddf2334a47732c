/*
 * Stores a string and an int, the shape of orderPay(String, int) and
 * requestGameParamCallUnity(String, int); run is native.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntTaskB implements Runnable {
    public final int second;
    public final String first;

    static {
        i6vv.classes2Init0(349);
    }

    public StringIntTaskB(GameActivity owner, String first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
