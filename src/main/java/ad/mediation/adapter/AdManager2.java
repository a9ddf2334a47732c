/*
 * Holds the shared state of an ad-mediation manager: per-place maps of ad containers, a list of
 * registered platforms, ads keyed by integer id, and string configs. Apart from the constructor
 * and getShowCount, every top-level method is native, so in Java only the field layout and the
 * starting values are visible. The nested Runnable and listener classes only store the values
 * passed to their constructors, and their run or callback bodies are native. The captured manager,
 * AdModel, AdPlatform, AdCallback or flag therefore stays fixed inside each task from construction
 * until its run() is invoked. The application entry points take the same Application and Context
 * arguments as the matching methods on AdPlatform.
 */
package ad.mediation.adapter;

import app.ads.vivo.registry.AdRegistry;
import ad.mediation.core.nativead.NativeAdData;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.util.i6vv;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdManager2 extends AdRegistry {
    /**
     * Static, so one list is shared by every AdManager2 instance and is never reset by the
     * constructor; it is a plain ArrayList, so concurrent writers need outside locking.
     */
    public static final List<String> adIds;
    /**
     * The outer map is concurrent, but each inner HashMap of key to FrameLayout is not, so two
     * threads changing the same place's inner map must coordinate.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> adViewsByPlace;
    /**
     * Set to null by the constructor, so readers must expect null until something assigns it.
     */
    public Application application;
    /**
     * A plain ArrayList, unlike the concurrent maps around it.
     */
    public List<AdPlatform> platforms;
    public ConcurrentHashMap<Integer, AdModel> adsById;
    public ConcurrentHashMap<String, String> configs;
    /**
     * Starts at -1, which is not a valid index into any list, so any code that uses it as an index
     * must handle that unset value first.
     */
    public int activeIndex;
    /**
     * Starts as true for each new instance.
     */
    public boolean enabled;
    /**
     * Starts at 1, not 0, while showCount starts at 0.
     */
    public int loadCount;
    public int showCount;
    /**
     * Starts at -3; the constructor sets no other error code.
     */
    public int lastErrorCode;

    static {
        // Static initializers run in textual order, so this call runs while adIds is still null;
        // anything it triggers that reads adIds would see null.
        i6vv.classes2Init0(304);
        adIds = new ArrayList<String>();
    }

    public AdManager2() {
        // A main-looper handler is created but not kept.
        new Handler(Looper.getMainLooper());
        // Each instance gets its own empty maps and list, while the static adIds list keeps
        // whatever earlier instances put in it.
        this.adViewsByPlace = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        this.application = null;
        this.platforms = new ArrayList<AdPlatform>();
        this.adsById = new ConcurrentHashMap<Integer, AdModel>();
        this.configs = new ConcurrentHashMap<String, String>();
        this.activeIndex = -1;
        this.enabled = true;
        this.loadCount = 1;
        this.showCount = 0;
        this.lastErrorCode = -3;
    }

    /**
     * Static native factory; whether it returns a shared or a fresh instance is decided in native
     * code.
     */
    public static native AdManager2 O0Oo0OO();

    /**
     * Reads the field directly and throws NullPointerException when manager is null.
     */
    public static int getShowCount(AdManager2 manager) {
        return manager.showCount;
    }

    public final native FrameLayout O0O(AdModel ad, Activity activity, HashMap<String, FrameLayout> views);

    public native void O0O0O0O0(String key);

    public native void O0O0O0o();

    public native void O0OOO0o(AdModel ad);

    public native void O0OOOO(String key);

    public native AdModel O0OOo(int id);

    public native void O0OOooOO(MotionEvent event);

    public native void O0Oo0O0(String key);

    public native void O0OooO(String key);

    public native void O0o0OO(String key);

    public native void O0o0OOoo();

    public final native void O0o0oOO(AdModel ad);

    public final native void O0oOo(View view, String key, ViewGroup parent);

    public native void O0oooo();

    public final native AdModel O0ooooOO(HashMap<String, String> params, boolean flag);

    public native void OO0o0(boolean flag);

    public final native void OOO0OOO(AdModel ad);

    public native boolean OOO0o0oo(NativeAdData data, AdCallback callback);

    public native NativeAdData OOOOO0OO(String key, int left, int top, int width, int height);

    public native AdModel OOOo0o(String key);

    public native AdCallback OOOoo(AdModel ad);

    public native boolean OOo0O0o0();

    public native boolean OOo0OOo(AdModel ad, AdCallback callback);

    public native int OOoO(int value);

    public final native AdModel OOoo0o0(HashMap<String, String> params);

    public native void OOooO0o0(View view, String key, AdModel ad);

    public native void OOooOo(View view, String key);

    public native void Oo0Oo(FrameLayout layout);

    public native int Oo0oO0();

    public native NativeAdData OooO0O(String key);

    public final native void a();

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    public native void b();

    public native Application getApplication();

    public native void o0OOOOoo();

    public native void o0o0Oo(String key);

    public native void o0oooOO(FrameLayout layout, boolean visible);

    public native boolean o0ooooo0(AdModel ad);

    public native void oO0OOO(String key, int state);

    public final native FrameLayout oO0OOO0(Activity activity, String key, AdModel ad);

    public native void oO0ooo();

    public native Activity oOoooo();

    public native void oo0(String key, boolean flag, int value);

    public native void oo0O0o0(boolean flag);

    public native List<AdModel> oo0ooO0(String key);

    public native FrameLayout ooO0O0O0(String key, AdModel ad);

    public native void ooO0O0o0(String key);

    public native int[] ooO0Oo0();

    public native void ooO0o0O0(int index);

    public final native void ooOO0o0(String name);

    public native NativeAdData ooOo0OO(AdModel ad);

    public native AdPlatform oooOoo(String name);

    public native void ooooO0oo(String key);

    public native void ooooOOoo(AdModel ad);

    public native boolean ooooo0O(QueryParams params);

    public native FrameLayout oooooOO(String key);

    /**
     * Stores nothing, so onClick has no field through which to reach a manager.
     */
    public static class ClickListener implements View.OnClickListener {
        static {
            i6vv.classes2Init0(799);
        }

        /**
         * The manager argument is accepted but ignored.
         */
        public ClickListener(AdManager2 manager) {
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Captures only the manager, so run() works from that manager's state at the time it runs.
     */
    public static class DestroyTask implements Runnable {
        public final AdManager2 manager;

        static {
            i6vv.classes2Init0(778);
        }

        public DestroyTask(AdManager2 manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class OpenAdTask implements Runnable {
        public final AdManager2 manager;
        public final AdPlatform platform;
        public final AdModel ad;
        public final AdCallback callback;

        static {
            i6vv.classes2Init0(183);
        }

        /**
         * Parameter order (manager, callback, platform, ad) differs from the field order, so
         * callers must pass the callback second.
         */
        public OpenAdTask(AdManager2 manager, AdCallback callback, AdPlatform platform, AdModel ad) {
            this.manager = manager;
            this.callback = callback;
            this.platform = platform;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    /**
     * The manager argument is dropped, so this task keeps only the platform and the query
     * parameters.
     */
    public static class LoadSourceTask implements Runnable {
        public final AdPlatform platform;
        public final QueryParams params;

        static {
            i6vv.classes2Init0(444);
        }

        public LoadSourceTask(AdManager2 manager, AdPlatform platform, QueryParams params) {
            this.platform = platform;
            this.params = params;
        }

        @Override
        public native void run();
    }

    public static class AdViewCallback implements AdContainer {
        public final AdManager2 manager;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(123);
        }

        /**
         * Binds one manager and one AdModel, so each ad needs its own instance.
         */
        public AdViewCallback(AdManager2 manager, AdModel ad) {
            this.manager = manager;
            this.ad = ad;
        }

        @Override
        public native Activity getActivity();

        @Override
        public native ViewGroup getParent();

        @Override
        public native void addADView(View view, String key);
    }

    public static class DismissTask implements Runnable {
        public final AdManager2 manager;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(210);
        }

        public DismissTask(AdManager2 manager, AdModel ad) {
            this.manager = manager;
            this.ad = ad;
        }

        @Override
        public native void run();

        /**
         * Keeps the enclosing DismissTask, so both callbacks can reach task.manager and task.ad.
         * One callback receives a NativeAdData, and the other receives a code and a message as
         * strings.
         */
        public static class DismissCallback implements AdModel.LoadCallback {
            public final DismissTask task;

            static {
                i6vv.classes2Init0(79);
            }

            public DismissCallback(DismissTask task) {
                this.task = task;
            }

            @Override
            public native void oO0OOO0(NativeAdData data);

            @Override
            public native void oooOo0(String code, String message);
        }
    }

    public static class LoadAdTask implements Runnable {
        public final AdManager2 manager;
        public final AdModel ad;
        public final AdPlatform platform;

        static {
            i6vv.classes2Init0(140);
        }

        /**
         * Parameter order is (manager, ad, platform), which differs from OpenAdTask's order.
         */
        public LoadAdTask(AdManager2 manager, AdModel ad, AdPlatform platform) {
            this.manager = manager;
            this.ad = ad;
            this.platform = platform;
        }

        @Override
        public native void run();
    }

    public static class PauseTask implements Runnable {
        public final AdManager2 manager;

        static {
            i6vv.classes2Init0(727);
        }

        public PauseTask(AdManager2 manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class RefreshTask implements Runnable {
        public final AdManager2 manager;

        static {
            i6vv.classes2Init0(403);
        }

        public RefreshTask(AdManager2 manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class ReleaseTask implements Runnable {
        public final AdManager2 manager;

        static {
            i6vv.classes2Init0(263);
        }

        public ReleaseTask(AdManager2 manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class ResumeTask implements Runnable {
        public final AdManager2 manager;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(173);
        }

        public ResumeTask(AdManager2 manager, AdModel ad) {
            this.manager = manager;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    /**
     * The flag is final, so each change of touchable state needs a new task instance.
     */
    public static class SetTouchableTask implements Runnable {
        public final AdManager2 manager;
        public final boolean touchable;

        static {
            i6vv.classes2Init0(281);
        }

        public SetTouchableTask(AdManager2 manager, boolean touchable) {
            this.manager = manager;
            this.touchable = touchable;
        }

        @Override
        public native void run();
    }

    public static class ShowSplashTask implements Runnable {
        public final AdManager2 manager;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(713);
        }

        public ShowSplashTask(AdManager2 manager, AdModel ad) {
            this.manager = manager;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    /**
     * Shares its simple name with AdPlatform.ShowTask in the same package, so references need the
     * outer class to tell them apart.
     */
    public static class ShowTask implements Runnable {
        public final AdManager2 manager;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(749);
        }

        public ShowTask(AdManager2 manager, AdModel ad) {
            this.manager = manager;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    /**
     * The manager argument is ignored, as in ClickListener.
     */
    public static class TouchListener implements View.OnTouchListener {
        static {
            i6vv.classes2Init0(731);
        }

        public TouchListener(AdManager2 manager) {
        }

        @Override
        public native boolean onTouch(View view, MotionEvent event);
    }
}
