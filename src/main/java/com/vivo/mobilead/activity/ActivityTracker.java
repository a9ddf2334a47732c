/*
 * Tracks through lifecycle callbacks whether an activity is resumed; paused is set on every
 * activity pause and cleared on the next resume. Going from one activity to another pauses the
 * first before resuming the second, so the listener hears onBackground and then onForeground.
 */
package com.vivo.mobilead.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vivo.mobilead.manager.AdContextHolder;

/* Follows the app's activities (registered on the application the library was started with): paused from the moment an
   activity pauses until one resumes; the listener hears when the app goes to the background and comes back. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private static volatile ActivityTracker instance;

    private volatile boolean paused;
    private volatile Listener callback;

    /**
     * Double-checked locking on the volatile field makes and registers the tracker once. When the
     * holder's context is not an Application, nothing registers, so paused stays false and the
     * listener is never called.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    Context context = AdContextHolder.getInstance().getContext();
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(instance);
                    }
                }
            }
        }
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Reading the old value first means onForeground fires only after a pause, not on the
        // first resume at startup.
        boolean wasPaused = paused;
        paused = false;
        // The volatile callback is read once into a local, so a concurrent setCallback(null)
        // cannot clear it between the check and the call.
        Listener listener = callback;
        if (wasPaused && listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        Listener listener = callback;
        if (listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
