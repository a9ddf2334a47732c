package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$NetworkResultCallback implements NetworkClient.AdListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(1005);
    }

    public AdManager$NetworkResultCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String body, String mark);
}
