package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$IntResponseCallback implements NetworkClient.BannerListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(640);
    }

    public AdManager$IntResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String body, int code);
}
