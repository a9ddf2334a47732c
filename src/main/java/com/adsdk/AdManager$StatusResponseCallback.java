package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$StatusResponseCallback implements NetworkClient.StatusListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(891);
    }

    public AdManager$StatusResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String body, int code, String message);
}
