package com.adsdk;

import app.sdk.ad.mediation.ResourceConfig;

import android.support.util.i6vv;

public class AdManager$AdParamTask implements Runnable {
    public final AdManager this$0;
    public final ResourceConfig val$adParam;

    static {
        i6vv.classes2Init0(439);
    }

    public AdManager$AdParamTask(AdManager manager, ResourceConfig adParam) {
        this$0 = manager;
        val$adParam = adParam;
    }

    @Override
    public native void run();
}
