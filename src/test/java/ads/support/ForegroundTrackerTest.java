/*
 * Drives ForegroundTracker through Robolectric activity lifecycles and checks four things: its
 * foreground flag, its current activity, its active hash and its pending-task list. In the first
 * test a real ActivityLifecycleListener feeds the tracker. The listener and tracker are wired to
 * each other before the listener is registered, so each lifecycle step of the built activity
 * reaches the tracker. The second test leaves the state unknown, so isForeground has to fall back
 * to its process check.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    /** Records the transitions it is run for; drops itself on the given one. */
    static class RecordingTask implements ForegroundTracker.PendingTask {
        /**
         * Transition names in call order, compared with expected sequences at the end of the test.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * When true, onBackground returns true, and the tracker then removes the task from
         * pendingTasks, as the size and identity checks after the stop show.
         */
        final boolean dropInBackground;

        RecordingTask(boolean dropInBackground) {
            this.dropInBackground = dropInBackground;
        }

        @Override
        public boolean onForeground() {
            calls.add("foreground");
            // Returning false keeps the task listed after a foreground run.
            return false;
        }

        @Override
        public boolean onBackground() {
            calls.add("background");
            return dropInBackground;
        }
    }

    @Test
    public void foregroundAndBackgroundRunPendingTasks() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLifecycleListener listener = new ActivityLifecycleListener();
        ForegroundTracker tracker = new ForegroundTracker(listener);
        // Wired before registration so the very first lifecycle event already reaches this
        // tracker.
        listener.tracker = tracker;
        app.registerActivityLifecycleCallbacks(listener);
        RecordingTask kept = new RecordingTask(false);
        RecordingTask dropped = new RecordingTask(true);
        tracker.pendingTasks.add(kept);
        tracker.pendingTasks.add(dropped);

        // setup runs create, start and resume, so afterwards the tracker has seen one resumed
        // activity and each pending task has had onForeground once.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertTrue(tracker.isForeground());
        assertSame(activity, ForegroundTracker.getCurrentActivity(tracker));
        assertEquals(activity.hashCode(), ForegroundTracker.getActiveHash(tracker));
        assertEquals(0, ForegroundTracker.getSourceBoundsState(tracker));

        // Pausing and stopping the only activity moves the tracker to the background: the current
        // activity is cleared and the hash reset to 0. Each pending task gets onBackground, and
        // because dropped returns true, only kept stays.
        controller.pause().stop();
        assertFalse(tracker.isForeground());
        assertNull(ForegroundTracker.getCurrentActivity(tracker));
        assertEquals(0, ForegroundTracker.getActiveHash(tracker));
        assertEquals(1, tracker.pendingTasks.size());
        assertSame(kept, tracker.pendingTasks.get(0));

        // Back to the foreground: only the kept task is run again.
        controller.start().resume();
        assertTrue(tracker.isForeground());
        // kept saw foreground, background, foreground; dropped saw only the first two because it
        // was no longer listed at the second resume.
        assertEquals(List.of("foreground", "background", "foreground"), kept.calls);
        assertEquals(List.of("foreground", "background"), dropped.calls);
        // Unregistered so later lifecycle events in this application do not reach this tracker.
        app.unregisterActivityLifecycleCallbacks(listener);
    }

    @Test
    public void unknownStateAsksConnectivityCheckerWhichStopsAtHiddenServiceName() {
        // Built without a listener, the tracker has no lifecycle data, so isForeground must use
        // the process check, which reads appContext.
        ForegroundTracker tracker = new ForegroundTracker();
        tracker.appContext = RuntimeEnvironment.getApplication();
        // The process check looks up a system service by a hidden name (ConnectivityChecker
        // isProcessForeground), which gives no service here.
        assertThrows(NullPointerException.class, tracker::isForeground);
        // The failed check stores no result, leaving the state at UNKNOWN.
        assertEquals(ForegroundTracker.ForegroundState.UNKNOWN, tracker.state);
    }
}
