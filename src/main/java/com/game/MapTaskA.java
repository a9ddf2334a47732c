/*
 * Keeps the caller's raw HashMap reference, not a copy, for a native run; the owner is dropped.
 */
package com.game;

import android.support.util.i6vv;

import java.util.HashMap;

public class MapTaskA implements Runnable {
    public final HashMap first;

    static {
        i6vv.classes2Init0(28);
    }

    public MapTaskA(GameActivity owner, HashMap first) {
        this.first = first;
    }

    @Override
    public native void run();
}
