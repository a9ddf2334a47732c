package app.sdk.core;

import app.image.registry.service.ActivityListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.i6vv;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * 生命周期服务实现
 */
@ServiceImpl
public class LifecycleServiceImpl implements ActivityListener {

    // 注册本类的 native 方法实现
    static {
        // Every method here is native, so this call must succeed before any callback can run. A
        // throw here leaves the class unusable.
        i6vv.classes2Init0(325);
    }

    @Override
    public native void O0o0oOO(Activity activity);

    @Override
    public native void O0oOo(Activity activity);

    @Override
    public native void O0ooooOO(Application application);

    @Override
    public native void OOO0OOO(Application application, Context context);

    @Override
    public native void OOoo0o0(Activity activity);

    @Override
    public native void oo0();

    @Override
    public native void oooOo0(Context context);
}
