/*
 * Three abstract calls taking a FinishListener, an Application or a Context.
 */
package app.image.registry.service;

import android.app.Application;
import android.content.Context;

import app.callbacks.FinishListener;

public interface AdPresenter {
    void O0O0O0O0(FinishListener listener);

    void O0ooooOO(Application app);

    void oooOo0(Context context);
}
