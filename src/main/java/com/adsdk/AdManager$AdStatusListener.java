package com.adsdk;

import app.sdk.ad.mediation.AdOpener;

import android.support.util.i6vv;

public class AdManager$AdStatusListener implements AdOpener.StatusListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(813);
    }

    public AdManager$AdStatusListener(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onAdLoading();

    @Override
    public native void onAdOpenFail(int failCode);

    @Override
    public native void onAdOpenSuccess();

    @Override
    public native void onAdShow();
}
