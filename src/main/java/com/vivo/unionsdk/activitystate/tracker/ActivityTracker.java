/*
 * Turns each Android activity lifecycle callback into an integer code: created 1, started 2,
 * resumed 3, paused 4, stopped 5 and destroyed 6. It keeps the latest code for each activity in a
 * SparseArray keyed by the activity's hashCode. register and unregister attach and detach these
 * callbacks on the Application reached from the given context. Saving instance state is ignored.
 */
package com.vivo.unionsdk.activitystate.tracker;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

/**
 * 该适配器记录Activity 生命周期，按hashCode保存每个Activity的状态
 */
public class ActivityTracker {
    /**
     * Public, and getActivities returns this same object, so subclasses and callers share one live
     * map. Destroyed activities are removed, so its size counts activities that are not yet
     * destroyed.
     */
    public SparseArray<ActivityInfo> activities = new SparseArray<>();

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            recordActivity(activity, 1);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordActivity(activity, 6);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordActivity(activity, 4);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordActivity(activity, 3);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordActivity(activity, 2);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordActivity(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    };

    /**
     * The application context must be an Application, or the cast throws ClassCastException.
     */
    public void register(Context context) { // 注册监听
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) { // 注销监听
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Destroy removes the entry, and does nothing if the key is absent. A known key is updated in
     * place and keeps its stored Activity reference; any other key gets a new ActivityInfo.
     * Example: a key stored with 3 that then pauses ends up with mState 4.
     */
    public void recordActivity(Activity activity, int mState) {
        int key = activity.hashCode();

        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 50), StringDecryptor.decode(new byte[]{}, 105) + key + ByteDecoderAlt.decode(new byte[]{}, 73) + mState);
        if (mState == 6) {
            activities.remove(key);
        } else if (activities.get(key) != null) {
            activities.get(key).mState = mState;
        } else {
            activities.put(key, new ActivityInfo(activity, mState));
        }
    }

    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }

}
