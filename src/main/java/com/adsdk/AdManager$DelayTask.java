package com.adsdk;

import android.support.util.i6vv;

public class AdManager$DelayTask implements Runnable {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(834);
    }

    public AdManager$DelayTask(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
