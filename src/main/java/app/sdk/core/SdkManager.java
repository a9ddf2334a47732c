package app.sdk.core;

import app.ads.vivo.registry.AdRegistry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.i6vv;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SDK管理器
 */
public final class SdkManager extends AdRegistry {

    /**
     * exts and listeners are final, so only their contents change. mods and payResultListener can
     * be reassigned.
     */
    private final ArrayList<String> exts = new ArrayList<>();
    private boolean hasInit = false;
    private boolean hasReInit = false;

    private PayResultListener payResultListener = null;

    private HashMap<String, SdkModule> mods = new HashMap<>();

    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    // 注册本类的 native 方法实现
    static {
        // Runs once when the class is initialized, before any instance is built.
        i6vv.classes2Init0(681);
    }

    /**
     * 生命周期事件监听器
     */
    public interface LifeCycleListener {
        void OOoo0o0Placeholder();
    }
}
