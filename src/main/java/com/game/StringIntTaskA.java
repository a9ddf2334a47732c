/*
 * Captures one string and five ints under the names text, flag, count, code, kind and level, each
 * set by name in constructor order, for a native run; the GameActivity is not kept.
 */
package com.game;

import android.support.util.i6vv;

public class StringIntTaskA implements Runnable {
    public final int flag;
    public final int count;
    public final String text;
    public final int code;
    public final int kind;
    public final int level;

    static {
        i6vv.classes2Init0(163);
    }

    public StringIntTaskA(GameActivity owner, String text, int flag, int count, int code, int kind, int level) {
        this.text = text;
        this.flag = flag;
        this.count = count;
        this.code = code;
        this.kind = kind;
        this.level = level;
    }

    @Override
    public native void run();
}
