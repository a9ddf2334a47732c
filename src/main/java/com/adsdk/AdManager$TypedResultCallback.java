package com.adsdk;

import app.dialog.SdkCallbacks;
import app.stats.callback.NativeInfo;
import app.sdk.result.ResultCallback;

import android.support.util.i6vv;

public class AdManager$TypedResultCallback implements ResultCallback {
    public final AdManager this$0;
    public final int val$type;
    public final SdkCallbacks.BoolStringCallback val$callBack;

    static {
        i6vv.classes2Init0(7);
    }

    public AdManager$TypedResultCallback(AdManager manager, int type, SdkCallbacks.BoolStringCallback callBack) {
        this$0 = manager;
        val$type = type;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(NativeInfo info);
}
