/*
 * Freezes one string in a final field for a native run; the owner isn't stored.
 */
package com.game;

import android.support.util.i6vv;

public class StringTaskH implements Runnable {
    public final String first;

    static {
        i6vv.classes2Init0(1022);
    }

    public StringTaskH(GameActivity owner, String first) {
        this.first = first;
    }

    @Override
    public native void run();
}
