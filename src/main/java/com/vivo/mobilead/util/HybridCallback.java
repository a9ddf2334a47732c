package com.vivo.mobilead.util;

import com.vivo.hybrid.sdk.Hybrid;

/* Answer of the quick-app engine to a HybridLaunchTask: shows the result to the user on the main thread. */
public class HybridCallback implements Hybrid.Callback {

    public final HybridLaunchTask launchTask;

    public HybridCallback(HybridLaunchTask launchTask) {
        this.launchTask = launchTask;
    }

    @Override
    public void callback(int code, String msg) {
        AsyncExecutor.runOnMainThread(new ShowResultToast(this, code));
    }
}
