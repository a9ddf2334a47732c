/*
 * Receives application start-up stages and activity events, each with the Application, Activity,
 * Context or Intent involved; with no default bodies, an implementer must supply all nine methods.
 */
package app.image.registry.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface ActivityEventListener {
    void onContextReady(Context context);

    void onAppAttach(Application application, Context base);

    void onAppInit(Application application);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onBackground();

    void onIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
