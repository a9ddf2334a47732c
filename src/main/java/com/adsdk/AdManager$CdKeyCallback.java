package com.adsdk;

import app.dialog.CDKeyDialog;

import android.support.util.i6vv;

public class AdManager$CdKeyCallback implements CDKeyDialog.CDKeyListener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(157);
    }

    public AdManager$CdKeyCallback(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void startUseCDKey(String cdkey);
}
