package com.adsdk;

import android.support.util.i6vv;

import com.query.QueryClient;

public class AdManager$QueryResponseCallback implements QueryClient.Listener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(773);
    }

    public AdManager$QueryResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String body, String mark);
}
