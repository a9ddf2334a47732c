/*
 * Loads, opens, closes and clears timed-out banner ads, and loads and opens offer walls, each for
 * a given AdModel. Loaded UnifiedVivoBannerAd objects and views are kept in two SparseArrays, and
 * string pairs in a HashMap. Boolean fields hold showing and click state, and openBanner also
 * takes an AdCallback. Touch events are passed in through dispatchTouchEvent, which returns a
 * boolean.
 */
package ad.vivo.bridge.agent;

import android.support.util.i6vv;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.view.adclick.s;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BannerAgent {
    /**
     * Both constants are null at compile time, so any read of them yields null rather than a
     * string.
     */
    private static final String AGENTNAME = null;
    private static final String TAG = null;
    private boolean isReportFullClick = false;
    /**
     * A weak reference does not keep the view from being garbage collected, so get() can return
     * null once the view has been collected.
     */
    private WeakReference<s> bannerDownView;
    private boolean isBannerShowing;

    /**
     * SparseArray maps int keys to values without boxing them; this array holds ad objects and the
     * next one holds views.
     */
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();
    private SparseArray<View> bannerSparseArray = new SparseArray<>();
    private HashMap<String, String> bannerMap = new HashMap<>();
    private boolean isFullScreanClick = false;

    static {
        i6vv.classes2Init0(991);
    }

    public native void loadBanner(AdModel param);

    public native void loadOfferWall(AdModel param);

    public native void openOfferWall(AdModel param);

    public native void openBanner(AdModel param, AdCallback callback);

    public native void closeBanner(AdModel param);

    private native View getCv(ViewGroup container);

    private native String getAdSource(UnifiedVivoBannerAd ad, boolean nock, AdModel param);

    public native void clearTimeOutAd(AdModel param);

    public native boolean dispatchTouchEvent(MotionEvent event);

    /**
     * Static, so it can be called with no BannerAgent instance; it takes a String and returns a
     * boolean.
     */
    public static native boolean checkTextButton(String data);

}
