package com.adsdk;

import android.support.util.i6vv;

import com.loader.LoadCallbacks;

public class AdManager$LoadListener implements LoadCallbacks.Listener {
    public final AdManager this$0;

    static {
        i6vv.classes2Init0(126);
    }

    public AdManager$LoadListener(AdManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onLoaded();

    @Override
    public native void onResult(int result);
}
