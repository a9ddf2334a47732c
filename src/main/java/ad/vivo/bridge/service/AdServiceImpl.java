/*
 * Implements AdPresenter with three native methods that take a FinishListener, the Application and
 * a Context respectively. The class carries the ServiceImpl annotation from the razerdp
 * annotations module.
 */
package ad.vivo.bridge.service;

import app.image.registry.service.AdPresenter;
import app.callbacks.FinishListener;

import android.app.Application;
import android.content.Context;
import android.support.util.i6vv;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AdServiceImpl implements AdPresenter {
    static {
        i6vv.classes2Init0(417);
    }

    @Override
    public native void O0O0O0O0(FinishListener listener);

    @Override
    public native void O0ooooOO(Application app);

    @Override
    public native void oooOo0(Context context);
}
