package com.adsdk;

import android.support.util.i6vv;

import com.reward.RewardClient;

public class AdManager$RewardResponseCallback implements RewardClient.RewardCallback {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(100);
    }

    public AdManager$RewardResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String name, int score, int code);
}
