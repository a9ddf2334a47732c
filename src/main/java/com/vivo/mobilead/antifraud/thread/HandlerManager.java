/*
 * Keeps one process-wide set of message-loop threads, each known by an integer slot, with the main
 * looper registered under slot 3, and routes Runnables to them by slot. The constructor starts one
 * HandlerThread per entry of threadSlots and records thread id to slot and slot to Handler.
 * getInstance builds the set lazily; quitAllThreads stops the background loopers and drops the
 * instance, so the next getInstance starts fresh threads.
 */
package com.vivo.mobilead.antifraud.thread;

import app.crypto.ByteDecoderAlt;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class HandlerManager {
    private static String defaultLabel = "";
    /**
     * Slot 3 is left out because the constructor gives it to the main thread; any slot not listed
     * here or 3 has no handler.
     */
    private static int[] threadSlots = {1, 2, 4, 6, 7};
    private static int slotOne = 1;
    private static int slotTwo = 2;
    private static int slotThree = 3;
    private static int slotFour = 4;
    private static int slotSix = 6;
    private static int slotSeven = 7;
    private static HandlerManager instance;
    private Map<Long, Integer> threadIdToSlot = new HashMap<>();
    private SparseArray<Handler> slotToHandler = new SparseArray<>();

    private HandlerManager() {
        for (int slot : threadSlots) {
            // Each thread is named with a decoded prefix followed by its slot number, so slot 4
            // gets the prefix plus "4".
            HandlerThread handlerThread = new HandlerThread(ByteDecoderAlt.registry(new byte[]{}, 18) + slot);
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the thread id is read only after start.
            this.threadIdToSlot.put(handlerThread.getLooper().getThread().getId(), slot);
            this.slotToHandler.put(slot, handler);
        }
        // The main thread is registered under slot 3.
        Handler handler2 = new Handler(Looper.getMainLooper());
        this.threadIdToSlot.put(handler2.getLooper().getThread().getId(), 3);
        this.slotToHandler.put(3, handler2);
    }

    private int getSlotForThread(long threadId) {
        // Unboxing a missing entry throws NullPointerException, so the id must belong to a
        // registered thread.
        return this.threadIdToSlot.get(threadId);
    }

    public static synchronized void quitAllThreads() {
        if (instance != null) {
            Handler handlerOnMain = new Handler(Looper.getMainLooper());
            for (Map.Entry<Long, Integer> entry : instance.threadIdToSlot.entrySet()) {
                // The main thread is skipped so its looper is never quit; only its mappings are
                // cleared below.
                if (entry.getKey() != handlerOnMain.getLooper().getThread().getId()) {
                    Handler handler = instance.getHandler(entry.getValue());
                    // Queued work is removed first, so quitting runs none of it.
                    handler.removeCallbacksAndMessages(null);
                    // quitSafely exists from API 18; older versions fall back to quit.
                    if (Build.VERSION.SDK_INT >= 18) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }
            instance.threadIdToSlot.clear();
            instance.slotToHandler.clear();
            // Anyone still holding the old instance now sees empty maps, so its posts find no
            // handler and are dropped.
            instance = null;
        }
    }

    public static HandlerManager getInstance() {
        HandlerManager result;
        // Creation and reading both happen under the class lock that quitAllThreads also takes, so
        // the two cannot interleave.
        synchronized (HandlerManager.class) {
            if (instance == null) {
                synchronized (HandlerManager.class) {
                    if (instance == null) {
                        instance = new HandlerManager();
                    }
                }
            }
            result = instance;
        }
        return result;
    }

    public final int getCurrentSlot() {
        // Works only on one of the six registered threads; any other thread makes the unboxing
        // throw.
        return this.threadIdToSlot.get(Thread.currentThread().getId());
    }

    public final Handler getHandler(int slotId) {
        return this.slotToHandler.get(slotId);
    }

    public final void postToSlot(Runnable runnable, int slotId) {
        postTask(runnable, slotId, false, 0L, false);
    }

    public final void postDelayedToSlot(Runnable runnable, int slotId, long delay, boolean replace) {
        postTask(runnable, slotId, false, delay, replace);
    }

    /**
     * replace cancels earlier posts of this same Runnable object, and atFront ignores the delay.
     * For example, postDelayedToSlot(r, 2, 500, true) cancels a pending r on slot 2 and reruns it
     * there 500 ms later.
     */
    public final void postTask(Runnable runnable, int slotId, boolean atFront, long delay, boolean replace) {
        Handler slot = getHandler(slotId);
        // A slot with no handler silently drops the task.
        if (slot != null) {
            if (replace) {
                slot.removeCallbacks(runnable);
            }
            if (atFront) {
                slot.postAtFrontOfQueue(runnable);
            } else {
                slot.postDelayed(runnable, delay);
            }
        }
    }
}
