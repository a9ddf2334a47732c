/*
 * Runs or queues Runnables on the main thread through a single Handler bound to the main Looper.
 * Callers already on the main thread run the work at once instead of queuing it.
 */
package ads.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Very cheap implementation of utility for main thread work.
 *
 */
@SuppressWarnings("all")
public class MainHandler {

    public static final Looper mainLooper = Looper.getMainLooper();
    /**
     * Created on first use by getHandler without locking, so concurrent first calls may each build
     * a Handler.
     */
    public static Handler handler;

    public static final boolean postDelayed(Runnable runnable, long delayMillis) {
        return getHandler().postDelayed(runnable, delayMillis);
    }

    public static final boolean post(Runnable runnable) {
        return getHandler().post(runnable);
    }

    /**
     * Null returns false. On the main thread it runs synchronously and returns true; otherwise it
     * returns the post result.
     */
    public static boolean runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        } else {
            return post(runnable);
        }
    }

    /**
     * Unlike runOnMainThread there is no null check. On the main thread it runs immediately rather
     * than jumping the queue.
     */
    public static final boolean runAtFrontOfQueue(Runnable runnable) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        } else {
            return getHandler().postAtFrontOfQueue(runnable);
        }
    }

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(mainLooper);
        }
        return handler;
    }
}
