/*
 * Keeps, for each Android task, the latest lifecycle state of each activity, keyed by the
 * activity's hashCode, once the tracker is registered as an application lifecycle callback. Each
 * callback writes a state constant through setActivityState, which uses getTaskStates to find or
 * create the task's insertion-ordered map. getLastActivityState reads the final entry of that map.
 * onActivityCreated uses that entry to clear a marker left by a configuration-change destroy, or
 * to record the new activity in resumedActivityHash after a stop.
 */
package ads.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    // Lifecycle states stored per activity hash
    private static final int STATE_ON_CREATE = 1;
    private static final int STATE_ON_START = 2;
    private static final int STATE_ON_RESUME = 3;
    private static final int STATE_ON_PAUSE = 4;
    private static final int STATE_ON_STOP = 5;
    private static final int STATE_ON_DESTROY_BY_CONFIG = 6;

    /**
     * Built lazily by getInstance with double-checked locking; volatile lets other threads see a
     * fully built instance.
     */
    public static volatile ActivityTracker instance;

    /**
     * Keyed by task id; each value maps an activity hashCode to one of the STATE_ constants.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates;
    public ActivityTracker() {
        taskStates = new SparseArray<LinkedHashMap<Integer, Integer>>();
    }


    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Zero means no activity is recorded; set only in onActivityCreated and reset in
     * onActivityDestroyed.
     */
    public int resumedActivityHash;

    /**
     * put on an existing key changes the value but keeps the key's original position. For example,
     * A created, then B created, then A resumed leaves the order A, B.
     */
    public final void setActivityState(Activity activity, int state) {
        getTaskStates(activity).put(activity.hashCode(), state);
    }

    public final void logEvent(Activity activity, String event) {
        // No-op.
    }

    /**
     * Walks the whole map to reach the entry inserted first-most-recently, which is not always the
     * latest callback, as the A, B example shows. Returns null when the task has no entries.
     */
    public final Map.Entry<Integer, Integer> getLastActivityState(Activity activity) {
        LinkedHashMap<Integer, Integer> states = getTaskStates(activity);
        Map.Entry<Integer, Integer> lastState = null;
        for (Map.Entry<Integer, Integer> entry : states.entrySet()) {
            lastState = entry;
        }
        return lastState;
    }

    /**
     * Creates and stores an empty map on first use, so even a read leaves an entry in taskStates.
     */
    public final LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> activityStates = taskStates.get(activity.getTaskId());
        if (activityStates == null) {
            activityStates = new LinkedHashMap<>();
            taskStates.put(activity.getTaskId(), activityStates);
        }
        return activityStates;
    }




    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        Map.Entry<Integer, Integer> lastActivityState = getLastActivityState(activity);
        if (lastActivityState != null) {
            // The destroyed instance's marker is dropped here, and the recreated activity is
            // recorded under its own hash below.
            if (lastActivityState.getValue() == STATE_ON_DESTROY_BY_CONFIG) {
                getTaskStates(activity).remove(lastActivityState.getKey());
            }

            // A stop as the last entry means this new activity is recorded as resumedActivityHash.
            if (lastActivityState.getValue() == STATE_ON_STOP) {
                resumedActivityHash = activity.hashCode();
            }
        }

        logEvent(activity, ByteDecoderAlt.decode(new byte[]{}, 106));
        setActivityState(activity, STATE_ON_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration change keeps a marker instead of removing the entry, so that the next
        // onActivityCreated in the task can find and remove it.
        if (activity.isChangingConfigurations()) {
            setActivityState(activity, STATE_ON_DESTROY_BY_CONFIG);
        } else {
            getTaskStates(activity).remove(activity.hashCode());
        }

        // Only the tracked activity resets the field; destroying any other activity leaves it
        // unchanged.
        if (activity.hashCode() == resumedActivityHash) {
            resumedActivityHash = 0;
        }
        logEvent(activity, ByteDecoderAlt.decode(new byte[]{}, 201));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 194));
        setActivityState(activity, STATE_ON_PAUSE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 2));
        setActivityState(activity, STATE_ON_RESUME);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 191));
        setActivityState(activity, STATE_ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 132));
        setActivityState(activity, STATE_ON_STOP);
    }

    public int getResumedActivityHash() {
        return resumedActivityHash;
    }
}
