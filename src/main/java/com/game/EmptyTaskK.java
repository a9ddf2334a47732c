/*
 * Stateless Runnable whose run is native; the GameActivity is thrown away.
 */
package com.game;

import android.support.util.i6vv;

public class EmptyTaskK implements Runnable {
    static {
        i6vv.classes2Init0(473);
    }

    public EmptyTaskK(GameActivity owner) {}

    @Override
    public native void run();
}
