package com.adsdk;

import android.support.util.i6vv;

import com.event.callback.EventBridge;

public class AdManager$EventResponseCallback implements EventBridge.ResponseListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(666);
    }

    public AdManager$EventResponseCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String name, String hint);
}
