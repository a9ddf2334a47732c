/*
 * Stores one string exactly as passed for a native run; no GameActivity is kept.
 */
package com.game;

import android.support.util.i6vv;

public class StringTaskK implements Runnable {
    public final String first;

    static {
        i6vv.classes2Init0(966);
    }

    public StringTaskK(GameActivity owner, String first) {
        this.first = first;
    }

    @Override
    public native void run();
}
