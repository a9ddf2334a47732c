/*
 * Wraps one TaskRunnable in another Runnable and keeps it in a final field for the native run.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

public class NestedTaskRunnable implements Runnable {
    public final TaskRunnable task;

    static {
        i6vv.classes2Init0(230);
    }

    public NestedTaskRunnable(TaskRunnable task) {
        this.task = task;
    }

    @Override
    public native void run();
}
