/*
 * Wraps a raw HashMap, uncopied and possibly null, for a native run; the GameActivity is
 * discarded.
 */
package com.game;

import android.support.util.i6vv;

import java.util.HashMap;

public class MapTaskC implements Runnable {
    public final HashMap first;

    static {
        i6vv.classes2Init0(942);
    }

    public MapTaskC(GameActivity owner, HashMap first) {
        this.first = first;
    }

    @Override
    public native void run();
}
