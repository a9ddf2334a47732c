package com.adsdk;

import android.support.util.i6vv;

import com.network.NetworkClient;

public class AdManager$StringResponseCallback implements NetworkClient.NetworkListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(422);
    }

    public AdManager$StringResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String hex);
}
