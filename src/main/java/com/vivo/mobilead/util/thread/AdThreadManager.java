package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.AsyncExecutor;

import java.util.concurrent.Future;

/* The library's thread helper is util.AsyncExecutor; this name adds the calls made under it in other forms. */
public class AdThreadManager extends AsyncExecutor {

    public static void execute(Runnable runnable) {
        executeOnPool(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return submit(java.util.concurrent.Executors.callable(runnable));
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void executeTimeout(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
