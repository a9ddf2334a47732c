package com.vivo.mobilead.antifraud.task;

import com.vivo.mobilead.antifraud.thread.HandlerManager;

/* A task of the anti-fraud part that runs on one of HandlerManager's thread slots, or at once on the
   calling thread when it is not to be posted. */
public abstract class SlotTask implements Runnable {

    private final boolean posted;
    private final int slot;
    private final boolean atFront;
    private final long delay;
    private final boolean replace;

    public SlotTask(boolean posted, int slot) {
        this(posted, slot, false, 0L, false);
    }

    public SlotTask(boolean posted, int slot, boolean atFront, long delay, boolean replace) {
        this.posted = posted;
        this.slot = slot;
        this.atFront = atFront;
        this.delay = delay;
        this.replace = replace;
    }

    public final void start() {
        if (posted) {
            HandlerManager.getInstance().postTask(this, slot, atFront, delay, replace);
        } else {
            run();
        }
    }
}
