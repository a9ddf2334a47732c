package com.adsdk;

import android.support.util.i6vv;

public class AdManager$AdJsonTask implements Runnable {
    public final AdManager this$0;
    public final String val$adName;
    public final String val$json;

    static {
        i6vv.classes2Init0(564);
    }

    public AdManager$AdJsonTask(AdManager manager, String adName, String json) {
        this$0 = manager;
        val$adName = adName;
        val$json = json;
    }

    @Override
    public native void run();
}
