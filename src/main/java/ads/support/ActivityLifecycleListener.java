package ads.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

/**
 * Activity lifecycle callbacks that feed activity changes into an ActivityTracker2.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public ActivityTracker2 tracker;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, ByteDecoderAlt.decode(new byte[]{}, 203), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 135), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 19), activity);
        if (ActivityTracker2.getActiveHash(tracker) == 0 && activity != null) {
            ActivityTracker2.setActiveHash(tracker, activity.hashCode());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, ByteDecoderAlt.decode(new byte[]{}, 178), activity);
        ActivityTracker2.setCurrentActivity(tracker, activity);
        int prevHash = ActivityTracker2.getActiveHash(tracker);
        if (activity != null) {
            ActivityTracker2.setActiveHash(tracker, activity.hashCode());
        }
        if (prevHash == 0) {
            ActivityTracker2.runFailedTasksStatic(tracker);
        }
        if (ActivityTracker2.getSourceBoundsState(tracker) < 0 && ActivityTracker2.getCurrentActivity(tracker) != null && ActivityTracker2.getCurrentActivity(tracker).getIntent() != null) {
            ActivityTracker2.setSourceBoundsState(tracker, ActivityTracker2.getCurrentActivity(tracker).getIntent().getSourceBounds() != null ? 1 : 0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 206), activity);
        int prevHash = ActivityTracker2.getActiveHash(tracker);
        ActivityTracker2.setActiveHash(tracker, activity != null ? activity.hashCode() : prevHash);
        if (prevHash == 0) {
            ActivityTracker2.runFailedTasksStatic(tracker);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityTracker2.dispatchLifecycleEvent(tracker, StringDecryptor.decrypt2(new byte[]{}, 41), activity);
        if (ActivityTracker2.getCurrentActivity(tracker) == activity) {
            ActivityTracker2.setCurrentActivity(tracker, null);
        }
        if (activity != null && activity.hashCode() == ActivityTracker2.getActiveHash(tracker)) {
            ActivityTracker2.setActiveHash(tracker, 0);
            ActivityTracker2.runCompletedTasksStatic(tracker);
        }
    }
}
