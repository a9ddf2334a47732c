package com.adsdk;

import app.network.session.ApiClient;

import android.support.util.i6vv;

public class AdManager$FinishCallback$DataTask implements Runnable {
    public final AdManager$FinishCallback this$1;
    public final ApiClient.ApiResult val$data;

    static {
        i6vv.classes2Init0(625);
    }

    public AdManager$FinishCallback$DataTask(AdManager$FinishCallback callback, ApiClient.ApiResult data) {
        this$1 = callback;
        val$data = data;
    }

    @Override
    public native void run();
}
