/*
 * Covers several small support helpers. These are ActivityTracker's view of resumed activities and
 * per-activity states, MainHandler posting from a pool thread, and WeakMultiMap pruning of cleared
 * references. Also covered are host matching in UrlUtils, the request code checks, and two readers
 * of configuration values stored in preferences. Tests that read configuration first set the
 * application context in AppContextHolder.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import ads.core.AppContextHolder;
import ads.model.AdType;
import sdk.ads.core.common.base.request.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    @Test
    public void activityTrackerRecordsTheActivityCreatedAfterAStop() {
        Application app = RuntimeEnvironment.getApplication();
        // ActivityTracker is a singleton; it is registered and unregistered here so its callbacks
        // run only for this test's activities.
        ActivityTracker tracker = ActivityTracker.getInstance();
        app.registerActivityLifecycleCallbacks(tracker);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // Stopping the only resumed activity resets the resumed hash to 0.
        assertEquals(0, tracker.getResumedActivityHash());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(second.get().hashCode(), tracker.getResumedActivityHash());
        // The last recorded state of the resumed second activity has value 3.
        assertEquals(Integer.valueOf(3), tracker.getLastActivityState(second.get()).getValue());
        second.pause().stop().destroy();
        assertEquals(0, tracker.getResumedActivityHash());
        // The first activity still holds one task state after the second one is destroyed.
        assertEquals(1, tracker.getTaskStates(first.get()).size());
        app.unregisterActivityLifecycleCallbacks(tracker);
    }

    @Test
    public void mainThreadPoolsAndSmallChecks() throws Exception {
        List<String> ran = new ArrayList<>();
        // Called on the main thread, the task runs at once and the call returns true.
        assertTrue(MainHandler.runOnMainThread(() -> ran.add("main")));
        // From a pool thread the task is only posted; get waits for the submitted call to finish,
        // not for the posted task.
        ThreadPools.backgroundPool.submit(() -> MainHandler.runOnMainThread(() -> ran.add("posted"))).get(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("main"), ran);
        // Draining the paused main looper runs the posted task.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("main", "posted"), ran);

        WeakMultiMap<String, Object> map = new WeakMultiMap<>();
        Object kept = new Object();
        // One live referent and one null referent are put in directly so pruning can be observed.
        map.map.put("k", new ArrayList<>(Arrays.asList(new WeakReference<>(kept), new WeakReference<>(null))));
        // get returns only live values and removes the cleared reference from the stored list,
        // leaving size 1.
        assertEquals(Arrays.asList(kept), new ArrayList<>(map.get("k")));
        assertEquals(1, map.map.get("k").size());
        // An absent key gives an empty collection, not null.
        assertTrue(map.get("none").isEmpty());

        assertTrue(UrlUtils.isHostInList("https://a.example/x", Arrays.asList("a.example")));
        assertFalse(UrlUtils.isHostInList("https://b.example/x", Arrays.asList("a.example")));

        // The same request passes the first check and fails the second; null fails the first.
        assertTrue(CodeChecks.checkFirstCode(new AdRequest(46, 0)));
        assertFalse(CodeChecks.checkSecondCode(new AdRequest(46, 0)));
        assertFalse(CodeChecks.checkFirstCode(null));
        assertFalse(CodeChecks.isTimedOut(0));
    }

    // An error of a known ad type gets the code the remote configuration holds for it, here the default.
    @Test
    public void adErrorResolverReturnsTheConfiguredCode() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        // With no stored value, this ad type and error resolve to 50.
        assertEquals(50, AdErrorResolver.resolveAdError(AdType.UNIFIED_BANNER, "timeout"));
    }

    // The key of an ad request reads the value the remote configuration holds for its type, key part and place.
    @Test
    public void adTimeoutsBuildKeyReturnsTheConfiguredValue() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The key is type, unit and place joined by underscores; commit writes synchronously, so
        // buildKey reads the value at once.
        PrefsHolder.getPrefs().edit().putString("banner_unit_p1", "8000").commit();
        assertEquals("8000", AdTimeouts.buildKey("banner", new ads.request.AdRequest("p1", "unit")));
    }
}
