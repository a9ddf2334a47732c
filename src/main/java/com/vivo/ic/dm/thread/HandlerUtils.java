/*
 * Runs tasks on one shared background looper thread that is created and started when the class
 * initializes. Callers post plain, delayed, priority-tagged or coalescing tasks, and can cancel a
 * task that is still pending.
 */
package com.vivo.ic.dm.thread;

import app.crypto.ByteDecoderAlt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class HandlerUtils {
    private static HandlerThread backgroundThread = new PriorityHandlerThread(ByteDecoderAlt.decrypt(new byte[]{}, 61));

    static {
        backgroundThread.start();
    }

    /**
     * Declared after the static start block so getLooper is called on a started thread; before
     * start it would return null.
     */
    private static Handler handler = new Handler(backgroundThread.getLooper());

    public static void postWithWhat(final int what, final Runnable runnable) {
        // Drops any still-pending message with the same what, so of repeated posts only the latest
        // runs.
        handler.removeMessages(what);
        final Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        msg.sendToTarget();
    }

    public static void post(Runnable runnable) {
        postDelayedWithPriority(runnable, 0, Thread.NORM_PRIORITY);
    }

    public static void postWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0, priority);
    }

    // Runs inline when already on the background thread, otherwise posts to it.
    public static void postDelayedWithPriority(Runnable runnable, long delay, int priority) {
        // Changes the priority of the shared thread for every later task too, not just this one.
        backgroundThread.setPriority(priority);
        if (backgroundThread.getThreadId() == android.os.Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public interface Callback {
        void accept(Object value);
    }
}
