/*
 * Counts started activities from the lifecycle callbacks it is registered for: each start adds
 * one, each stop takes one, and the app counts as in front while the count is above zero. Only the
 * start and stop callbacks change anything.
 */
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/* Tells whether one of the app's activities is in front, from the activity callbacks it is registered for. */
public class ActivityStateManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStateManager instance;

    private int started;

    public static ActivityStateManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStateManager.class) {
                if (instance == null) {
                    instance = new ActivityStateManager();
                }
            }
        }
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero when a stop arrives for a start that was never
        // counted, as when registration came after an activity had started.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
