package com.adsdk;

import app.sdk.ad.nativead.NativeData;

import android.support.util.i6vv;

public class AdManager$NativeDataTask implements Runnable {
    public final AdManager this$0;
    public final NativeData val$nativeData;
    public final String val$json;

    static {
        i6vv.classes2Init0(265);
    }

    public AdManager$NativeDataTask(AdManager manager, NativeData data, String json) {
        this$0 = manager;
        val$nativeData = data;
        val$json = json;
    }

    @Override
    public native void run();
}
