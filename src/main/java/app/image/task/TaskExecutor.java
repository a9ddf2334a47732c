/*
 * Owns three thread pools: a fixed pool of two threads, an unbounded cached pool, and a
 * single-thread pool that runs tasks one at a time in submission order. A shared instance lives in
 * SingletonHolder.
 */
package app.image.task;

import android.support.util.i6vv;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public ExecutorService networkPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService serialPool = null;

    static {
        i6vv.classes2Init0(932);
    }

    public TaskExecutor() {
        // With two threads, a third concurrent task waits in the pool's unbounded queue until one
        // of the running tasks finishes.
        networkPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        serialPool = Executors.newSingleThreadExecutor();
    }

    public static native TaskExecutor oooOo0();

    public native void oO0OOO0(BaseTask task);

    public native void O0ooooOO(Runnable task, long delayMs);

    public native void O0O(BaseTask task, int cacheKey);

    public native void OOoo0o0(Runnable task);

    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized. The JVM does this only once, so every
         * getInstance call returns this same object.
         */
        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}
