/*
 * Keeps an int and the caller's HashMap itself, not a copy, so edits made before the native run
 * are visible to it.
 */
package com.game;

import android.support.util.i6vv;

import java.util.HashMap;

public class IntMapTaskA implements Runnable {
    public final HashMap second;
    public final int first;

    static {
        i6vv.classes2Init0(658);
    }

    public IntMapTaskA(GameActivity owner, int first, HashMap second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
