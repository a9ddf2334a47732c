/*
 * Captures the five arguments of GameActivity.notifyNotification in the same types and order (int,
 * String, long, int, HashMap), keeping the map by reference, for a native run; the owner is
 * dropped.
 */
package com.game;

import android.support.util.i6vv;

import java.util.HashMap;

public class NotifyTaskA implements Runnable {
    public final String second;
    public final long third;
    public final int first;
    public final int fourth;
    public final HashMap fifth;

    static {
        i6vv.classes2Init0(735);
    }

    public NotifyTaskA(GameActivity owner, int first, String second, long third, int fourth, HashMap fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public native void run();
}
