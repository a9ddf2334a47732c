/*
 * Implements ActivityEventListener so that the service framework marked by @ServiceImpl can
 * deliver context-ready, application attach and init, activity create, resume, pause, new-intent
 * and activity-result events, plus a move to the background. Every handler is native.
 */
package app.dialog.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.i6vv;

import app.image.registry.service.ActivityEventListener;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class PayServiceImpl implements ActivityEventListener {
    static {
        i6vv.classes2Init0(589);
    }

    @Override
    public native void onContextReady(Context context);
    @Override
    public native void onAppAttach(Application application, Context base);
    @Override
    public native void onAppInit(Application application);
    @Override
    public native void onActivityCreated(Activity activity);
    @Override
    public native void onActivityResumed(Activity activity);
    @Override
    public native void onActivityPaused(Activity activity);
    /**
     * The only handler with no parameters, so it learns nothing about which activity went to the
     * background.
     */
    @Override
    public native void onBackground();
    @Override
    public native void onIntent(Activity activity, Intent intent);
    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
