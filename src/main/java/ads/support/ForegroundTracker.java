/*
 * Keeps the ads SDK's app-wide foreground state: the current activity, a foreground/background
 * code and a list of PendingTasks run on each switch. runForegroundTasks and runBackgroundTasks
 * set state at once, then hand a pass over the list to MainHandler.runAtFrontOfQueue. A task that
 * returns true is removed; one that returns false stays for later switches. The static accessors
 * read or write fields of a given tracker, and each setter returns the value it stored.
 * getInstance hands out one shared instance.
 */
package ads.support;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the current activity and runs pending tasks when the app moves
 * between foreground and background.
 */
public class ForegroundTracker {

    public volatile Activity currentActivity;
    public final List<PendingTask> pendingTasks = new ArrayList<>();
    public volatile int sourceBoundsState = -1;
    /**
     * True only while a task's callback is running inside a pass.
     */
    public volatile boolean busy;
    public int activeHash;
    public Context appContext;
    /**
     * Holds a ForegroundState code; it stays UNKNOWN until a switch or isForeground resolves it.
     */
    public volatile int state = ForegroundState.UNKNOWN;

    public ForegroundTracker() {}

    public ForegroundTracker(ActivityLifecycleListener listener) {
        this();
    }

    public static Activity setCurrentActivity(ForegroundTracker tracker, Activity activity) {
        tracker.currentActivity = activity;
        return activity;
    }

    public static void runBackgroundTasksStatic(ForegroundTracker tracker) {
        tracker.runBackgroundTasks();
    }

    public static int setSourceBoundsState(ForegroundTracker tracker, int value) {
        tracker.sourceBoundsState = value;
        return value;
    }

    public static boolean setBusy(ForegroundTracker tracker, boolean value) {
        tracker.busy = value;
        return value;
    }

    public static void dispatchLifecycleEvent(ForegroundTracker tracker, String event, Activity activity) {
        tracker.onLifecycleEvent(event, activity);
    }

    public static Activity getCurrentActivity(ForegroundTracker tracker) {
        return tracker.currentActivity;
    }

    public static void runForegroundTasksStatic(ForegroundTracker tracker) {
        tracker.runForegroundTasks();
    }

    public static List<PendingTask> getPendingTasks(ForegroundTracker tracker) {
        return tracker.pendingTasks;
    }

    public static int setActiveHash(ForegroundTracker tracker, int hash) {
        tracker.activeHash = hash;
        return hash;
    }

    public static int getSourceBoundsState(ForegroundTracker tracker) {
        return tracker.sourceBoundsState;
    }

    public static int getActiveHash(ForegroundTracker tracker) {
        return tracker.activeHash;
    }

    public final void onLifecycleEvent(String event, Activity activity) {
    }

    /**
     * state changes before the posted pass runs, so isForeground already reports background while
     * tasks still wait to run.
     */
    public final void runBackgroundTasks() {
        state = ForegroundState.BACKGROUND;
        MainHandler.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Removal goes through the iterator, so a task can be dropped mid-pass without
                // this loop throwing ConcurrentModificationException.
                Iterator<PendingTask> it = pendingTasks.iterator();
                while (it.hasNext()) {
                    PendingTask task = it.next();
                    busy = true;
                    if (task.onBackground()) {
                        it.remove();
                    }
                    busy = false;
                }
            }
        });
    }

    public final void runForegroundTasks() {
        state = ForegroundState.FOREGROUND;
        MainHandler.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingTask> it = pendingTasks.iterator();
                while (it.hasNext()) {
                    PendingTask task = it.next();
                    busy = true;
                    if (task.onForeground()) {
                        it.remove();
                    }
                    busy = false;
                }
            }
        });
    }

    /**
     * Resolves UNKNOWN once through ConnectivityChecker with appContext and caches the answer;
     * later switches overwrite it.
     */
    public boolean isForeground() {
        if (state == ForegroundState.UNKNOWN) {
            state = ConnectivityChecker.isAppInForeground(appContext) ? ForegroundState.FOREGROUND : ForegroundState.BACKGROUND;
        }
        return state == ForegroundState.FOREGROUND;
    }

    public static class ForegroundState {
        public static int FOREGROUND = 1;
        public static int BACKGROUND = 0;
        public static int UNKNOWN = -1;
    }

    /**
     * Each callback returns true to be removed from pendingTasks after it runs.
     */
    public interface PendingTask {
        boolean onForeground();
        boolean onBackground();
    }

    public static class InstanceHolder {
        public static final ForegroundTracker INSTANCE = new ForegroundTracker();

        public static ForegroundTracker instance() {
            return INSTANCE;
        }
    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
