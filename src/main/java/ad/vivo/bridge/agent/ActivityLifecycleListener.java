/*
 * Receives the application's activity lifecycle callbacks on behalf of one AdAgentManager. All
 * seven callbacks are declared native, so their handling is bound through JNI at run time rather
 * than written in Java.
 */
package ad.vivo.bridge.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.i6vv;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once by the constructor and final, so the listener stays tied to the manager it was
     * built with.
     */
    public final AdAgentManager manager;

    static {
        // Runs once when the class is loaded, so this classes2Init0 call with 522 completes before
        // any callback can be invoked.
        i6vv.classes2Init0(522);
    }

    public ActivityLifecycleListener(AdAgentManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
