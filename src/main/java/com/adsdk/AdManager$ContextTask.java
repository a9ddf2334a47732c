package com.adsdk;

import android.content.Context;
import android.support.util.i6vv;

public class AdManager$ContextTask implements Runnable {
    public final AdManager this$0;
    public final Context val$context;

    static {
        i6vv.classes2Init0(729);
    }

    public AdManager$ContextTask(AdManager manager, Context context) {
        this$0 = manager;
        val$context = context;
    }

    @Override
    public native void run();
}
