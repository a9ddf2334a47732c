package com.adsdk;

import android.support.util.i6vv;

public class AdManager$AdPlacementTask implements Runnable {
    public final AdManager this$0;
    public final String val$adName;
    public final int val$width;
    public final int val$x;
    public final int val$y;

    static {
        i6vv.classes2Init0(987);
    }

    public AdManager$AdPlacementTask(AdManager manager, String adName, int width, int x, int y) {
        this$0 = manager;
        val$adName = adName;
        val$width = width;
        val$x = x;
        val$y = y;
    }

    @Override
    public native void run();
}
