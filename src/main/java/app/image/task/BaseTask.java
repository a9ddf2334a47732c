/*
 * Abstract Runnable for scheduled work: subclasses supply O0O, and each task carries a
 * TaskListener field, null by default, and an int priority that starts at 0.
 */
package app.image.task;

import android.support.util.i6vv;

public abstract class BaseTask implements Runnable {
    public TaskListener listener;
    public int priority = 0;

    static {
        i6vv.classes2Init0(35);
    }

    public abstract void O0O();

    public native void oO0OOO0(int priority);

    public native int oooOo0();

    @Override
    public native void run();
}
