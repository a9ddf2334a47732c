/*
 * Holds a shared registry of ProgressListener objects, reached through a static instance.
 * Registering and unregistering take a CodeResult and run in native methods.
 */
package app.dialog.config;

import android.support.util.i6vv;

import app.callbacks.listeners.ProgressListener;
import app.model.CodeResult;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    /**
     * A copy-on-write list can be iterated while listeners are added or removed, with no
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    public static ListenerRegistry instance;

    static {
        i6vv.classes2Init0(956);
    }

    public static native ListenerRegistry getInstance();

    public native void register(CodeResult result);

    public native void unregister(CodeResult result);
}
