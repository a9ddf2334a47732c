package com.adsdk;

import app.callbacks.Tag;

import android.support.util.i6vv;

public class AdManager$RewardCallback implements Tag {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(514);
    }

    public AdManager$RewardCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void onAdShow();

    public native void onBoxClick();

    public native void onBoxClose();

    public native void onBoxShow();

    public native void onProgress(int progress);

    public native void onProgressFinish();

    public native void onRewardResult(String name);
}
