package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Delayed ad tasks (the exposure report of a shown ad) keyed by the show time: run when the delay ends, at once when the
   ad is clicked first, or dropped when the ad goes away. */
public class AdTimerManager {

    private static final AdTimerManager INSTANCE = new AdTimerManager();

    private final Map<Long, Runnable> pending = new ConcurrentHashMap<>();

    public static AdTimerManager getInstance() {
        return INSTANCE;
    }

    public void schedule(final long key, final Runnable task, long delayMillis, AdItem adItem) {
        Runnable timer = new Runnable() {
            @Override
            public void run() {
                if (pending.remove(key) != null) {
                    task.run();
                }
            }
        };
        pending.put(key, timer);
        AsyncExecutor.MainHandlerHolder.getHandler().postDelayed(timer, delayMillis);
    }

    public void markClicked(long key) {
        Runnable timer = pending.get(key);
        if (timer != null) {
            AsyncExecutor.MainHandlerHolder.getHandler().removeCallbacks(timer);
            timer.run();
        }
    }

    public void cancelTimer(long key) {
        Runnable timer = pending.remove(key);
        if (timer != null) {
            AsyncExecutor.MainHandlerHolder.getHandler().removeCallbacks(timer);
        }
    }
}
