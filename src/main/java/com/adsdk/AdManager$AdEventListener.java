package com.adsdk;

import ad.mediation.adapter.AdOpenInfo;
import app.sdk.ad.mediation.AdOpenResult;
import app.sdk.ad.mediation.AdOpener;
import app.sdk.ad.mediation.ResourceConfig;

import android.support.util.i6vv;

public class AdManager$AdEventListener implements AdOpener.OpenListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(804);
    }

    public AdManager$AdEventListener(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onClicked(ResourceConfig config);

    @Override
    public native void onNativeLoaded(ResourceConfig config);

    @Override
    public native void onOpenResult(ResourceConfig config, AdOpenResult result, AdOpenInfo info);

    @Override
    public native void onStatusChanged(ResourceConfig config, int status);
}
