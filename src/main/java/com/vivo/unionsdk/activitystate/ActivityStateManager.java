/*
 * Keeps one process-wide integer state and passes each change on to the registered listeners. The
 * tracker it owns records lifecycle events and calls setState back on this same manager. init
 * attaches the tracker to lifecycle callbacks and merges activities that are already known; that
 * merge also adds the tracker as a listener. A new listener is brought up to the current state on
 * the UI thread, while later changes reach listeners at once on the thread that calls setState.
 */
package com.vivo.unionsdk.activitystate;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitystate.tracker.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监听Activity 生命周期，并将状态变化分发给监听者。
 */
public class ActivityStateManager {

    private List<ActivityStateListener> listeners = new ArrayList<>();
    /**
     * Starts at 1. While it is still 1, ForegroundActivityTracker records lifecycle events but
     * pushes no states here.
     */
    private int state = 1;// 当前状态，变化时通知所有Listener
    private ForegroundActivityTracker activityTracker = new ForegroundActivityTracker();

    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which the JVM does lazily and only once,
         * even across threads.
         */
        private static final ActivityStateManager INSTANCE = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return INSTANCE;
        }
    }

    private ActivityStateManager() {
    }

    public int getState() {
        return state;
    }

    /**
     * Registering before syncing means events that arrive during the sync are still recorded. The
     * sync only adds keys the tracker lacks, so those newer entries are kept.
     */
    public void init(Context context, SparseArray<ActivityInfo> activities){
        activityTracker.register(context);// 注册Activity生命周期监听
        activityTracker.syncActivities(activities);// 同步已经在运行的Activity
    }
    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    public void addListener(ActivityStateListener listener) {
        // A duplicate is not added again, but it is still sent the current state below.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // 主动告知新的listener当前状态
        notifyListener(listener);
    }

    public void removeListener(ActivityStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The state is read now, so the UI task replays the value from registration time. The listener
     * first gets 1, then a chain that depends on that value. Example: a current state of 5 gives
     * 1, 2, 3. States 2 and 6 give 1, 2, and state 4 gives 1, 2, 3, 4. Any other value gives only
     * 1.
     */
    private void notifyListener(final ActivityStateListener listener) {
        final int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                listener.setState(1);
                switch (currentState) {
                    case 6:
                    case 2:
                        listener.setState(2);
                        break;
                    case 7:
                    case 5:
                    case 3:
                        listener.setState(2);
                        listener.setState(3);
                        break;
                    case 4:
                        listener.setState(2);
                        listener.setState(3);
                        listener.setState(4);
                        break;
                }
            }
        });
    }

    public void setState(int state) {
        // A repeated value is only logged, so listeners never get the same state twice in a row.
        if (this.state == state) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 181), ByteDecoderAlt.decode(new byte[]{}, 195) + state);
            return;
        }
        this.state = state;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 158), StringDecryptor.decode(new byte[]{}, 242) + state);
        // Iterates over a copy because a listener may remove itself during its callback.
        // ForegroundActivityTracker does this on state 2, and removing from the live ArrayList
        // while looping over it would throw ConcurrentModificationException.
        List<ActivityStateListener> tmps = new ArrayList<>(listeners);
        for (ActivityStateListener listener : tmps) {
            listener.setState(state);
        }
    }
}
