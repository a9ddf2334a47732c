package com.adsdk;

import app.network.session.ApiClient;

import android.support.util.i6vv;

public class AdManager$FinishCallback implements ApiClient.FinishListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(732);
    }

    public AdManager$FinishCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onFinish(ApiClient.ApiResult result);
}
