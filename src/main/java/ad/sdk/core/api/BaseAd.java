package ad.sdk.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.sdk.core.internal.adapter.AdProvider;
import ad.sdk.core.internal.util.AdError;
import ad.sdk.core.internal.util.AdLog;

/**
 * Base of the SDK's ad objects. init asks the ad network (set once with setup) for the loader of
 * the placement on the main thread; until then the ad is not initialized. The loader is kept in
 * adLoader and handed to initLoader. A failed start is reported with code 2001 and leaves
 * the ad unavailable.
 */
public abstract class BaseAd {

    public static final int ERROR_INIT = 2001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile AdProvider provider;
    private static volatile String appId;

    public Object adLoader;
    private volatile boolean initialized;
    private volatile boolean available = true;

    /** Told when no ad could be had. */
    public interface Listener {
        void onNoAD(AdError error);
    }

    /** Sets the ad network and the app's id for all ads; called once when the app starts the SDK. */
    public static void setup(String appId, AdProvider provider) {
        BaseAd.appId = appId;
        BaseAd.provider = provider;
    }

    public final void init(Context context, String posID) {
        initWithExtra(context, posID, null);
    }

    public final void initWithExtra(final Context context, final String posID, final String customExtra) {
        final AdProvider adProvider = provider;
        final String id = appId;
        if (context == null || TextUtils.isEmpty(posID)) {
            AdLog.error("init: context and posID are required");
            reportError(ERROR_INIT);
            return;
        }
        if (adProvider == null || TextUtils.isEmpty(id)) {
            AdLog.error("init: the SDK is not set up");
            reportError(ERROR_INIT);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Object loader = createAd(context, adProvider, posID, id, customExtra);
                adLoader = loader;
                initialized = true;
                if (loader != null) {
                    initLoader(loader);
                }
            }
        });
    }

    public abstract Object createAd(Context context, AdProvider provider, String placementId, String appId, String customExtra);

    /** Called on the main thread with the new loader, once it exists. */
    public void initLoader(Object loader) {
    }

    public void notifyNoAd(int code) {
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public final void reportError(int code) {
        available = false;
        notifyNoAd(code);
    }

    public final void reportMethodUnavailable(String methodName) {
        AdLog.error(methodName + ": no ad loader");
    }
}
