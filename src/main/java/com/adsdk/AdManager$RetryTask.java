package com.adsdk;

import android.support.util.i6vv;

public class AdManager$RetryTask implements Runnable {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(543);
    }

    public AdManager$RetryTask(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
