/*
 * BaseTask subclass that holds a delay as a long and the Runnable it wraps, both fixed once the
 * constructor sets them.
 */
package app.image.task;

import android.support.util.i6vv;

public class DelayedTask extends BaseTask {
    public final long delay;
    public final Runnable runnable;

    static {
        i6vv.classes2Init0(129);
    }

    public DelayedTask(TaskExecutor executor, long delay, Runnable runnable) {
        this.delay = delay;
        this.runnable = runnable;
    }

    @Override
    public native void O0O();
}
