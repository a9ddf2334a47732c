package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;

/**
 * A task whose failure is reported instead of breaking the thread that runs it.
 */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            StabilityMonitor.getInstance().report(t, false);
        }
    }
}
