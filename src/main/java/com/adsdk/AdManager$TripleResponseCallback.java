package com.adsdk;

import app.network.session.ApiClient;

import android.support.util.i6vv;

public class AdManager$TripleResponseCallback implements ApiClient.ResponseListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(993);
    }

    public AdManager$TripleResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String body, String interceptStatus, String interceptReason);
}
