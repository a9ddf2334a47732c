package com.adsdk;

import android.support.util.i6vv;

public class AdManager$AdNameTask implements Runnable {
    public final AdManager this$0;
    public final String val$adName;

    static {
        i6vv.classes2Init0(839);
    }

    public AdManager$AdNameTask(AdManager manager, String adName) {
        this$0 = manager;
        val$adName = adName;
    }

    @Override
    public native void run();
}
