/*
 * A Thread that, when the shared static switch is on, lowers its own OS priority to background as
 * it begins running and then runs its task as usual; the constructors only forward to Thread's.
 */
package com.vivo.ic.dm.thread;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {
    /**
     * Public and mutable; read at the start of each run and whenever a PriorityHandlerThread is
     * built by name alone.
     */
    public static boolean priorityEnabled = false;
    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 130);

    public PriorityThread() {
        super();
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name) {
        super(group, runnable, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }

    @Override
    public void run() {
        if (priorityEnabled) {
            try {
                // Acts on the calling thread, so it lowers this thread only when run is entered
                // through start.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception exception) {
                // A failure is only logged; the task still runs at the priority the thread already
                // had.
                VLog.i(ByteDecoderAlt.decrypt(new byte[]{}, 65),
                        StringDecryptor.decrypt(new byte[]{}, 48) + exception.getMessage());
            }
        }
        super.run();
    }
}
