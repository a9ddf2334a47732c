package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$CodeResponseCallback implements NetworkClient.BannerListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(98);
    }

    public AdManager$CodeResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String body, int code);
}
