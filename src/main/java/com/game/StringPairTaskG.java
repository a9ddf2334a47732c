/*
 * Carries two strings into a native run; both are final, so they can't change after construction.
 */
package com.game;

import android.support.util.i6vv;

public class StringPairTaskG implements Runnable {
    public final String first;
    public final String second;

    static {
        i6vv.classes2Init0(460);
    }

    public StringPairTaskG(GameActivity owner, String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
