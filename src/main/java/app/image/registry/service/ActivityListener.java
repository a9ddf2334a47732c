/*
 * Seven abstract callbacks taking an Activity, an Application, a Context, both Application and
 * Context, or nothing.
 */
package app.image.registry.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityListener {
    void O0o0oOO(Activity activity);

    void O0oOo(Activity activity);

    void O0ooooOO(Application application);

    void OOO0OOO(Application application, Context context);

    void OOoo0o0(Activity activity);

    void oo0();

    void oooOo0(Context context);
}
