package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$NativeIntCallback implements NetworkClient.BannerListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(499);
    }

    public AdManager$NativeIntCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String body, int code);
}
