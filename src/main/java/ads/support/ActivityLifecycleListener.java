/*
 * Turns Android activity callbacks into ForegroundTracker updates, reporting each event and
 * keeping an active-activity hash where 0 means nothing is held. A start or resume from a zero
 * hash runs the foreground tasks. Stopping the activity whose hash is recorded clears the hash and
 * runs the background tasks. Resume also records the current activity and, once, whether its
 * launch intent had source bounds.
 */
package ads.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

/**
 * Activity lifecycle callbacks that feed activity changes into a ForegroundTracker.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Every callback hands this tracker to ForegroundTracker's static helpers.
     */
    public ForegroundTracker tracker;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, ByteDecoderAlt.decode(new byte[]{}, 203), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 135), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 19), activity);
        // The pausing activity is recorded only when no hash is held, and no foreground tasks run
        // here.
        if (ForegroundTracker.getActiveHash(tracker) == 0 && activity != null) {
            ForegroundTracker.setActiveHash(tracker, activity.hashCode());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, ByteDecoderAlt.decode(new byte[]{}, 178), activity);
        ForegroundTracker.setCurrentActivity(tracker, activity);
        int prevHash = ForegroundTracker.getActiveHash(tracker);
        if (activity != null) {
            ForegroundTracker.setActiveHash(tracker, activity.hashCode());
        }
        // Going from A to B: pausing A keeps hA, starting B sets hB with no tasks since hA is
        // nonzero, and stopping A finds hA differs from hB, so no background tasks run.
        if (prevHash == 0) {
            ForegroundTracker.runForegroundTasksStatic(tracker);
        }
        // A negative state means not yet determined. It becomes 1 if the current activity's intent
        // has source bounds, otherwise 0, and later resumes skip this step.
        if (ForegroundTracker.getSourceBoundsState(tracker) < 0 && ForegroundTracker.getCurrentActivity(tracker) != null && ForegroundTracker.getCurrentActivity(tracker).getIntent() != null) {
            ForegroundTracker.setSourceBoundsState(tracker, ForegroundTracker.getCurrentActivity(tracker).getIntent().getSourceBounds() != null ? 1 : 0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 206), activity);
        int prevHash = ForegroundTracker.getActiveHash(tracker);
        // A null activity keeps the previous hash.
        ForegroundTracker.setActiveHash(tracker, activity != null ? activity.hashCode() : prevHash);
        if (prevHash == 0) {
            ForegroundTracker.runForegroundTasksStatic(tracker);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ForegroundTracker.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 41), activity);
        if (ForegroundTracker.getCurrentActivity(tracker) == activity) {
            ForegroundTracker.setCurrentActivity(tracker, null);
        }
        if (activity != null && activity.hashCode() == ForegroundTracker.getActiveHash(tracker)) {
            ForegroundTracker.setActiveHash(tracker, 0);
            ForegroundTracker.runBackgroundTasksStatic(tracker);
        }
    }
}
