package com.adsdk;

import android.support.util.i6vv;

import com.app.analytics.AnalyticsBridge;

public class AdManager$ResponseCallback implements AnalyticsBridge.ResponseListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(880);
    }

    public AdManager$ResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String name, String hint);
}
