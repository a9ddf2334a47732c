package com.adsdk;

import android.support.util.i6vv;

public class AdManager$EnableTask implements Runnable {
    public final AdManager this$0;
    public final boolean val$enable;

    static {
        i6vv.classes2Init0(486);
    }

    public AdManager$EnableTask(AdManager manager, boolean enable) {
        this$0 = manager;
        val$enable = enable;
    }

    @Override
    public native void run();
}
