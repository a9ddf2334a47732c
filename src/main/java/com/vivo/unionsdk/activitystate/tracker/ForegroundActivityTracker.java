/*
 * Adds to the per-activity records by tracking a main activity, as ActivityFilter classifies it,
 * and the most recently resumed other activity. Their lifecycle is turned into app-wide states on
 * ActivityStateManager. Each callback first updates the shared map through the superclass. Then,
 * unless the manager is still at 1, it may push 3, 7, 5, 4 or 6, in that order. As a listener it
 * acts only on state 2: it removes itself and pushes 3 and 4 from what it has already recorded.
 * getCurrentActivity prefers the main activity and falls back to the last resumed other activity.
 */
package com.vivo.unionsdk.activitystate.tracker;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.activitystate.ActivityStateListener;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

/**
 * 前台Activity活跃标记
 */
public class ForegroundActivityTracker extends ActivityTracker implements ActivityStateListener {

    /**
     * Both hashes are 0 until set and are never cleared, so a lookup after that activity is
     * destroyed simply finds nothing.
     */
    private int mainActivityHash;
    // 仅记录最近一次的子Activity
    private int subActivityHash;

    @Override
    public void recordActivity(Activity activity, int state) {
        int key = activity.hashCode();
        boolean onTopStop = false;
        boolean onTopPause = false;

        // Measured before the superclass adds the entry, so the first event recorded into an empty
        // map counts as the app starting.
        boolean justInit = activities.size() == 0;

        // Only a resume changes the stored hashes. Pause and stop are flagged only when they
        // concern the current main activity.
        if (state == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecryptor.decode(new byte[]{}, 110), ByteDecoderAlt.decode(new byte[]{}, 170));
                mainActivityHash = key;
            } else {
                LOG.d(ByteDecoderAlt.decode(new byte[]{}, 252), StringDecryptor.decode(new byte[]{}, 161));
                subActivityHash = key;
            }
        } else if (mainActivityHash == key && state == 5) {
            onTopStop = true;
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 43), ByteDecoderAlt.decode(new byte[]{}, 228));
        } else if (mainActivityHash == key && state == 4) {
            onTopPause = true;
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 31), StringDecryptor.decode(new byte[]{}, 65));
        }

        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 21), ByteDecoderAlt.decode(new byte[]{}, 167) + key + ByteDecoderAlt.decode(new byte[]{}, 47) + state);
        // This must run before the size check at the end, so that destroying the last recorded
        // activity leads to 6.
        super.recordActivity(activity, state);

        if (ActivityStateManager.getInstance().getState() == 1) {
            return;
        }

        // One call may push several states in this order, and the manager drops repeats. Example:
        // the first create into an empty map pushes 3, the main activity resuming pushes 4,
        // pausing pushes 5, stopping pushes 7, and the last destroy pushes 6.
        if (justInit) {
            // 首次进入应用
            ActivityStateManager.getInstance().setState(3);
        }
        if (onTopStop) {
            // 后台状态
            ActivityStateManager.getInstance().setState(7);
        }
        if (onTopPause) {
            // 当前主Activity暂停
            ActivityStateManager.getInstance().setState(5);
        } else if (state == 3 && ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
            // 主Activity恢复
            ActivityStateManager.getInstance().setState(4);
        }
        if (activities.size() == 0) {
            // 所有Activity都已销毁。应用不在运行
            ActivityStateManager.getInstance().setState(6);
        }
    }

    /**
     * 收到状态2时移除自身监听，并根据已记录的Activity补发状态
     */
    @Override
    public void setState(int state) {
        if (state == 2) {
            // Removal comes first, so the nested setState calls below are not delivered back to
            // this tracker.
            ActivityStateManager.getInstance().removeListener(this);
            if (activities.size() > 0) {
                // 此时应用已经在运行其他Activity
                ActivityStateManager.getInstance().setState(3);
            }
            if (activities.get(mainActivityHash) != null) {
                // 主Activity已在记录中
                ActivityStateManager.getInstance().setState(4);
            }
        }
    }

    /**
     * Only missing keys are added, and existing entries are kept. An entry with state 3 becomes
     * the main activity whatever its class; if there are several, the last in key order wins.
     * Registering replays the current state, and every state from 2 to 7 includes 2 in that
     * replay, which triggers the self-removal and the pushes of 3 and 4.
     */
    public void syncActivities(SparseArray<ActivityInfo> activities) {
        for (int i = 0; i < activities.size(); i++) {
            int key = activities.keyAt(i);
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 227), ByteDecoderAlt.decode(new byte[]{}, 80) + key);
            if (this.activities.get(key) == null) {
                // 补充尚未记录的activity
                this.activities.put(key, activities.valueAt(i));
                if (activities.valueAt(i).mState == 3) {
                    mainActivityHash = key;
                }
            }
        }
        // 注册为状态监听器
        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getCurrentActivity() {
        // Looks up the main activity first, then the last resumed other activity, and returns null
        // once both have been destroyed.
        ActivityInfo info = activities.get(mainActivityHash);
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 75), ByteDecoderAlt.decode(new byte[]{}, 13) + mainActivityHash + ByteDecoderAlt.decode(new byte[]{}, 57) + info);
        if (info != null) {
            return info.mActivity;
        }

        info = activities.get(subActivityHash);
        if (info != null) {
            return info.mActivity;
        }

        return null;
    }
}
