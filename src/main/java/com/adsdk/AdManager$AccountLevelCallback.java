package com.adsdk;

import app.config.model.AppInfo;
import app.callbacks.listeners.TypedSlot;

import android.support.util.i6vv;

public class AdManager$AccountLevelCallback implements TypedSlot<AppInfo> {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(501);
    }

    public AdManager$AccountLevelCallback(AdManager manager) {
        this$0 = manager;
    }

    public native void onAccountInfo(AppInfo model);

    public native void onAccountLevel(String level);
}
