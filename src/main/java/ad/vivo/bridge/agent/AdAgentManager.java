/*
 * Coordinates the banner, icon, native, splash, video and plaque agents and keeps a shared
 * instance in mInstance for getInstance. Ad requests arrive as AdModel values through loadAD,
 * openAD, closeAD and clearTimeOutAd, and host events such as pause, resume, touches and back
 * presses enter through the matching methods. Every public method is native, so the Java side only
 * declares the entry points and the state they work on.
 */
package ad.vivo.bridge.agent;

import ad.crypto.strings.codec.impl.ByteDecoder;
import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;
import ad.mediation.adapter.QueryParams;

import android.support.util.i6vv;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class AdAgentManager {

    /**
     * Not final: the static block assigns it from ByteDecoder.decode, so it is null until the
     * class has been initialised.
     */
    public static String TAG;


    /**
     * Static field read through getInstance; the constructor is public, so it is not the only way
     * to create an instance.
     */
    private static AdAgentManager mInstance;

    private BannerAgent mVivoAgent;
    private IconAgent mVivoIconAgent;
    private NativeAgent mVivoNativeAgent;
    private SplashAgent mVivoSplashAgent;
    private VideoAgent mVivoVideoAgent;
    private PlaqueAgent mVivoPlaqueAgent;
    private AdModel splashParam;
    /**
     * A final instance field, not a static one, so each instance carries its own copy of the
     * constant 1.
     */
    private final int RESUME = 1;
    private boolean isFirstSplash = true;
    /**
     * As a HashMap, a repeated key replaces the earlier AdModel, and a null key is allowed.
     */
    private Map<String, AdModel> adParamMap = new HashMap<String, AdModel>();
    private NativeExpressAdHelper mVivoNativeMAgent;

    static {
        i6vv.classes2Init0(675);
        // Assigned after classes2Init0 and inside static initialisation, so TAG is set before any
        // static method such as getInstance can run.
        TAG = ByteDecoder.decode(new byte[]{}, 217);
    }


    public AdAgentManager() {
    }

    public static native AdAgentManager getInstance();

    public native boolean init();

    public native void initSDK(QueryParams data);

    public native void onPause();

    public native void onResume();

    public native void dispatchTouchEvent(MotionEvent event);

    public native boolean onBackPressed();

    public native void openAD(AdModel param, AdCallback callback);

    public native void loadAD(AdModel param);

    public native void closeAD(AdModel param);

    public native void onDestroy();

    public native void clearTimeOutAd(AdModel param);

    /**
     * This overload takes the ad description as separate package, name and param strings, while
     * the next one takes an AdModel; both take the callback as a String.
     */
    public native void openSplash(String pkg, String name, String param,
                           String callback);


    public native void openSplash(AdModel param, String callback);

}
