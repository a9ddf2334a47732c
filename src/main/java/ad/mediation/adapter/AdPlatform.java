/*
 * Abstract base for one ad network, holding one agent per ad format plus an init agent, a log tag
 * and a load delay. Subclasses must supply getName and checkAD. Every other method is native,
 * including applicationAttachBaseContext and applicationOnCreate, which take the same arguments as
 * their AdManager2 counterparts. The nested LoadTask and ShowTask classes capture a platform and
 * an AdModel for a later run().
 */
package ad.mediation.adapter;

import ad.mediation.core.agent.BaseBannerAgent;
import ad.mediation.core.agent.BaseInitAgent;
import ad.mediation.core.agent.BaseIntersitialAgent;
import ad.mediation.core.agent.BaseMsgAgent;
import ad.mediation.core.agent.BaseRewardVideoAgent;
import ad.mediation.core.agent.BaseSplashAgent;
import ad.nativead.NativeAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.i6vv;
import android.view.MotionEvent;

public abstract class AdPlatform {
    /**
     * None of the agent fields is set by the constructor, so each stays null until assigned
     * elsewhere.
     */
    public BaseSplashAgent baseSplashAgent;
    public BaseBannerAgent baseBannerAgent;
    public BaseRewardVideoAgent baseRewardVideoAgent;
    public BaseIntersitialAgent baseIntersitialAgent;
    public BaseMsgAgent baseMsgAgent;
    public BaseInitAgent baseInitAgent;

    public String TAG;
    /**
     * Private and starts at 0, so it can change only through the native setter.
     */
    private int delayLoadAdTime;

    static {
        i6vv.classes2Init0(119);
    }

    public AdPlatform() {
        // getLogTag is not final and is called during construction, so a subclass override runs
        // before that subclass's own fields are initialized.
        this.TAG = this.getLogTag();
        this.delayLoadAdTime = 0;
    }

    public native void dispatchTouchEvent(MotionEvent event);

    public native void applicationAttachBaseContext(Application application, Context base);

    private native void a(String name, AdModel ad);

    public native void onPause();

    public native void clearTimeOutAd(AdModel ad);

    /**
     * Abstract, so every concrete platform must give its name.
     */
    public abstract String getName();

    public abstract void checkAD(AdModel ad);

    public native boolean onBackPressed();

    public native void onResume();

    public native int getDelayLoadAdTime();

    public native void applicationOnCreate(Application application);

    public native void loadAD(AdModel ad);

    public native void onDestroy();

    public native String getLogTag();

    public native boolean init(Activity activity);

    public native void setDelayLoadAdTime(int time);

    public native void loadAndShowAD(AdModel ad);

    public native void openAD(AdModel ad, AdCallback callback);

    public native void openSplash(String first, String second, String third, String fourth);

    public native void loadAdSource(QueryParams params);

    public native void closeAD(AdModel ad);

    public native NativeAd getNativeAd(AdModel ad);

    /**
     * Captures one platform and one ad; run() is native.
     */
    public static class LoadTask implements Runnable {
        public final AdPlatform platform;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(319);
        }

        public LoadTask(AdPlatform platform, AdModel ad) {
            this.platform = platform;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    public static class ShowTask implements Runnable {
        public final AdPlatform platform;
        public final AdModel ad;

        static {
            i6vv.classes2Init0(617);
        }

        public ShowTask(AdPlatform platform, AdModel ad) {
            this.platform = platform;
            this.ad = ad;
        }

        @Override
        public native void run();
    }

    /**
     * Declares no methods and is not abstract, so InitCallback must leave no abstract method to
     * implement. The platform argument is ignored.
     */
    public static class AgentListener implements BaseInitAgent.InitCallback {
        public AgentListener(AdPlatform platform) {
        }
    }
}
