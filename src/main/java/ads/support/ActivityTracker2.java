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
public class ActivityTracker2 {

    public volatile Activity currentActivity;
    public final List<PendingTask> pendingTasks = new ArrayList<>();
    public volatile int sourceBoundsState = -1;
    public volatile boolean busy;
    public int activeHash;
    public Context appContext;
    public volatile int state = ForegroundState.UNKNOWN;

    public ActivityTracker2() {}

    public ActivityTracker2(ActivityLifecycleListener listener) {
        this();
    }

    public static Activity setCurrentActivity(ActivityTracker2 tracker, Activity activity) {
        tracker.currentActivity = activity;
        return activity;
    }

    public static void runCompletedTasksStatic(ActivityTracker2 tracker) {
        tracker.runCompletedTasks();
    }

    public static int setSourceBoundsState(ActivityTracker2 tracker, int value) {
        tracker.sourceBoundsState = value;
        return value;
    }

    public static boolean setBusy(ActivityTracker2 tracker, boolean value) {
        tracker.busy = value;
        return value;
    }

    public static void dispatchLifecycleEvent(ActivityTracker2 tracker, String event, Activity activity) {
        tracker.onLifecycleEvent(event, activity);
    }

    public static Activity getCurrentActivity(ActivityTracker2 tracker) {
        return tracker.currentActivity;
    }

    public static void runFailedTasksStatic(ActivityTracker2 tracker) {
        tracker.runFailedTasks();
    }

    public static List<PendingTask> getPendingTasks(ActivityTracker2 tracker) {
        return tracker.pendingTasks;
    }

    public static int setActiveHash(ActivityTracker2 tracker, int hash) {
        tracker.activeHash = hash;
        return hash;
    }

    public static int getSourceBoundsState(ActivityTracker2 tracker) {
        return tracker.sourceBoundsState;
    }

    public static int getActiveHash(ActivityTracker2 tracker) {
        return tracker.activeHash;
    }

    public final void onLifecycleEvent(String event, Activity activity) {
    }

    public final void runCompletedTasks() {
        state = ForegroundState.BACKGROUND;
        MainHandler.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingTask> it = pendingTasks.iterator();
                while (it.hasNext()) {
                    PendingTask task = it.next();
                    busy = true;
                    if (task.isFailed()) {
                        it.remove();
                    }
                    busy = false;
                }
            }
        });
    }

    public final void runFailedTasks() {
        state = ForegroundState.FOREGROUND;
        MainHandler.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingTask> it = pendingTasks.iterator();
                while (it.hasNext()) {
                    PendingTask task = it.next();
                    busy = true;
                    if (task.isExpired()) {
                        it.remove();
                    }
                    busy = false;
                }
            }
        });
    }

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

    public interface PendingTask {
        boolean isExpired();
        boolean isFailed();
    }

    public static class InstanceHolder {
        public static final ActivityTracker2 INSTANCE = new ActivityTracker2();

        public static ActivityTracker2 instance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker2 getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
