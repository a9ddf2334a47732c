/*
 * Wraps one string for a native run, storing it as given; the owner is ignored.
 */
package com.game;

import android.support.util.i6vv;

public class StringTaskE implements Runnable {
    public final String first;

    static {
        i6vv.classes2Init0(605);
    }

    public StringTaskE(GameActivity owner, String first) {
        this.first = first;
    }

    @Override
    public native void run();
}
