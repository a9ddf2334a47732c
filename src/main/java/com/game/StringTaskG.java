/*
 * Keeps one string, nulls included, for a native run; the GameActivity is dropped.
 */
package com.game;

import android.support.util.i6vv;

public class StringTaskG implements Runnable {
    public final String first;

    static {
        i6vv.classes2Init0(580);
    }

    public StringTaskG(GameActivity owner, String first) {
        this.first = first;
    }

    @Override
    public native void run();
}
