/*
 * Holds a shared instance, a callback and a weak reference to a Context, while its behaviour lives
 * in native methods. Two static native methods take a Context and one takes an Activity, a layout
 * id and a DialogCallback.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.support.util.i6vv;

import java.lang.ref.WeakReference;

public class DialogBridge {
    static {
        // Runs once when the class is first initialized, before any native method below can be
        // called.
        i6vv.classes2Init0(72);
    }
    public static DialogBridge instance;
    public DialogCallback callback;
    /**
     * A WeakReference lets the Context be garbage collected while this object still exists, so
     * callers must allow for get() returning null.
     */
    public WeakReference<Context> contextRef;

    public DialogBridge(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static native DialogBridge oO0OOO0(Context context);

    public static native void OOoo0o0(Activity activity, int layoutId, DialogCallback callback);

    public native void O0oOo();

    public native void O0ooooOO();

    public native boolean O0O();


    public static native int oooOo0(Context context, float dp);

}
