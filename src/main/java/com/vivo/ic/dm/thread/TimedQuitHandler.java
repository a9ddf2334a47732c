/*
 * A Handler that quits its own named looper thread ten seconds after the last scheduled message
 * has run. Each non-quit send records the latest scheduled time and cancels the pending quit;
 * after each dispatched message the quit is set again unless a later message is still pending.
 */
package com.vivo.ic.dm.thread;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

public class TimedQuitHandler extends Handler {
    private static final boolean ENABLED = true;
    private static final String TAG = null;
    private static final int QUIT_DELAY_MS = 10000;
    private static final int QUIT_WHAT = -27;

    private final String threadName;
    private boolean quitting = false;

    // Latest uptime at which a non-quit message was scheduled.
    private long lastScheduledTime = -1;

    public TimedQuitHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        log(ByteDecoderAlt.decrypt(new byte[]{}, 249));
    }

    // Schedules the quit message once no later message is pending.
    private void rescheduleQuit() {
        if (quitting) {
            return;
        }
        // Example: last message scheduled at 5000 and now 5200 gives 200, so the quit is set for
        // 15200; a delayed message due at 9000 gives -3800 and nothing is set until that message
        // runs.
        final long sinceNow = SystemClock.uptimeMillis() - lastScheduledTime;
        log(ByteDecoderAlt.decrypt(new byte[]{}, 54) + sinceNow + StringDecryptor.decrypt(new byte[]{}, 141));
        if (sinceNow >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, QUIT_DELAY_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(StringDecryptor.decrypt(new byte[]{}, 35) + msg.what);
        super.dispatchMessage(msg);
        rescheduleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        log(StringDecryptor.decrypt(new byte[]{}, 209) + msg.what);
        if (msg.what == QUIT_WHAT) {
            // Posts hold the manager too: a task posted once the quit came due keeps the thread.
            synchronized (ThreadManager.getInstance()) {
                // A send made while this quit waited for the lock pushed lastScheduledTime to or
                // past its due time, so the thread is kept.
                if (lastScheduledTime >= msg.getWhen()) {
                    return;
                }
                // removeHandler locks the same manager, re-entering the lock already held here,
                // and quits this looper.
                ThreadManager.getInstance().removeHandler(threadName);
                removeMessages(QUIT_WHAT);
                // Keeps the rescheduleQuit call that follows in dispatchMessage from setting
                // another quit.
                quitting = true;
            }
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(ByteDecoderAlt.decrypt(new byte[]{}, 236) + msg.what);
        if (msg.what != QUIT_WHAT) {
            if (lastScheduledTime < uptimeMillis) {
                lastScheduledTime = uptimeMillis;
                removeMessages(QUIT_WHAT);
            }
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String text) {
        if (ENABLED) {
            text = threadName + StringDecryptor.decrypt(new byte[]{}, 61) + text;
            VLog.d(StringDecryptor.decrypt(new byte[]{}, 105), text);
        }
    }
}
