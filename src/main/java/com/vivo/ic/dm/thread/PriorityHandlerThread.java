/*
 * A HandlerThread whose OS scheduling priority comes from the shared PriorityThread switch when
 * only a name is given, or is passed in explicitly.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecryptor;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityHandlerThread extends HandlerThread {
    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        // The flag is read once here, so changing it later leaves threads already built at their
        // chosen priority.
        super(name, isPriorityEnabled(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    private static boolean isPriorityEnabled(String name) {
        boolean priorityEnabled = PriorityThread.priorityEnabled;
        VLog.d(StringDecryptor.decrypt(new byte[]{}, 76), StringDecryptor.decrypt(new byte[]{}, 252)
                + priorityEnabled + StringDecryptor.decrypt(new byte[]{}, 202) + name);
        return priorityEnabled;
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
