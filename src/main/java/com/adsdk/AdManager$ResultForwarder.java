package com.adsdk;

import app.dialog.SdkCallbacks;
import app.stats.callback.NativeInfo;
import app.sdk.result.ResultCallback;

import android.support.util.i6vv;

public class AdManager$ResultForwarder implements ResultCallback {
    public final AdManager this$0;
    public final SdkCallbacks.BoolStringCallback val$callBack;

    static {
        i6vv.classes2Init0(915);
    }

    public AdManager$ResultForwarder(AdManager manager, SdkCallbacks.BoolStringCallback callBack) {
        this$0 = manager;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(NativeInfo info);
}
