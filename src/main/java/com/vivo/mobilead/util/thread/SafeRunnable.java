package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.Logger;

/* A task whose failure is logged instead of killing the thread that runs it. */
public abstract class SafeRunnable implements Runnable {

    public abstract void safelyRun();

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }
}
