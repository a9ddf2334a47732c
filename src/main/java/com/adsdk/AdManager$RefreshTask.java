package com.adsdk;

import android.support.util.i6vv;

public class AdManager$RefreshTask implements Runnable {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(821);
    }

    public AdManager$RefreshTask(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
