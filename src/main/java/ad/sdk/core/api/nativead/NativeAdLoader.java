/*
 * Loads native ads and turns numeric provider events into calls on the app's listeners. Size is
 * checked in the constructor, and init only starts when a size is given. A loadAd call that
 * arrives before the loader is ready is queued in pendingLoads. initLoader pushes width, count,
 * video listener and load config into the new AdLoaderImpl and then replays that queue. createAd
 * hands eventRelay to the provider, so every provider event reaches EventRelay.handleEvent.
 * handleEvent offers the event to the static dispatchers in a fixed order, and the first one that
 * returns true consumes it.
 */
package ad.sdk.core.api.nativead;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.config.AdLoadConfig;
import ad.sdk.core.api.video.VideoAdListener;
import ad.sdk.core.internal.adapter.AdLoaderImpl;
import ad.sdk.core.internal.adapter.AdProvider;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventHandler;
import ad.sdk.core.internal.listener.AdStatusListener;
import ad.sdk.core.internal.listener.RewardListener;
import ad.sdk.core.internal.load.AdListener;
import ad.sdk.core.internal.util.AdErrorUtil;
import ad.sdk.core.internal.util.AdLog;

/**
 * Loads native ads through an AdLoaderImpl held in adLoader and relays provider events to
 * the listeners held by eventRelay.
 */
public class NativeAdLoader extends BaseAd {
    /**
     * Kept even while adLoader is null, so initLoader can apply it once the loader exists.
     */
    public AdLoadConfig loadConfig;
    public AdListener adListener;
    /**
     * volatile, so a value written on any thread is visible when initLoader reads it to configure
     * the loader.
     */
    public volatile VideoAdListener videoAdListener;
    public volatile int adWidth;
    /**
     * Pushed to the loader in initLoader; separate from the count passed to each loadAd call.
     */
    public volatile int adCount;
    public AdSize adSize;
    /**
     * Final and built before the size check, so it exists even when init is skipped.
     */
    public final EventRelay eventRelay;

    public NativeAdListener nativeListener;
    /**
     * Ad counts requested before isInitialized() turned true, kept in call order; a list that is
     * synchronized on its own still needs the explicit synchronized blocks below for iteration.
     */
    public List<Integer> pendingLoads = Collections.synchronizedList(new ArrayList<>());

    public NativeAdLoader(Context context, AdSize adSize, String posID, NativeAdListener listener) {
        this.nativeListener = listener;
        this.eventRelay = new EventRelay(listener);

        // initAdSize returns true on rejection; returning here skips init, so no loader is created
        // and later loads are not sent to one.
        if (initAdSize(adSize)) {
            return;
        }
        init(context, posID);
    }

    public NativeAdLoader(Context context, AdSize adSize, String posID, NativeAdListener listener, String provider) {
        this.nativeListener = listener;
        this.eventRelay = new EventRelay(listener);

        if (initAdSize(adSize)) {
            return;
        }
        initWithExtra(context, posID, provider);
    }

    /**
     * Replaces any earlier listener; later loads with no listener of their own reuse it.
     */
    public void attachListener(AdListener listener) {
        this.adListener = listener;
    }


    /**
     * Returns true when the size is rejected: a null size logs, reports ERROR_INIT and leaves the
     * adSize field unchanged; otherwise the size is stored and false is returned.
     */
    public final boolean initAdSize(AdSize adSize) {
        if (adSize == null) {
            AdLog.error("初始化错误：参数adSize不能为空");
            reportError(ERROR_INIT);
            return true;
        }
        this.adSize = adSize;
        return false;
    }

    /**
     * Stores the config and forwards it at once only if the loader and config are both present;
     * otherwise initLoader forwards it later.
     */
    public void setLoadConfig(AdLoadConfig config) {
        this.loadConfig = config;
        if (adLoader != null && config != null) {
            ((AdLoaderImpl) adLoader).setLoadConfig(config);
        }

    }

    /**
     * Called with the newly created loader; the queued loads are replayed only after width, count,
     * video listener and config are applied, so they run with those settings.
     */
    @Override
    public void initLoader(Object loader) {
        ((AdLoaderImpl) loader).setAdWidth(adWidth);
        ((AdLoaderImpl) loader).setAdCount(adCount);
        ((AdLoaderImpl) adLoader).setVideoAdListener(videoAdListener);
        if (loadConfig != null) {
            setLoadConfig(loadConfig);
        }
        // Replay load requests queued before the loader was ready.
        synchronized (pendingLoads) {
            for (int adCount : pendingLoads) {
                if (adLoader != null) {
                    AdLoaderImpl impl = (AdLoaderImpl) adLoader;
                    // Same choice as loadAdWithListener: the attached listener is used when
                    // present, otherwise the plain loadAd.
                    if (adListener != null) {
                        impl.loadAdWithListener(adCount, adListener);
                    } else {
                        impl.loadAd(adCount);
                    }
                }
            }
        }
    }

    /**
     * Converts the numeric code through AdErrorUtil.fromCode before passing it to the app's
     * onNoAD.
     */
    @Override
    public void notifyNoAd(int code) {
        if (nativeListener != null) {
            nativeListener.onNoAD(AdErrorUtil.fromCode(code));
        }
    }

    public void loadAd(int adCount) {
        loadAdWithListener(adCount, null);
    }

    /**
     * Returns silently when isAvailable() is false. A null argument does not clear a listener
     * attached earlier, so loadAd(3) after loadAdWithListener(2, l) still loads through l.
     */
    public void loadAdWithListener(int adCount, AdListener adListener) {
        if (!isAvailable()) {
            return;
        }
        if (adListener != null) {
            attachListener(adListener);
        }

        // Before init the count is only queued; it is sent when initLoader runs.
        if (!isInitialized()) {
            synchronized (pendingLoads) {
                pendingLoads.add(adCount);
            }
        } else {
            if (adLoader != null) {
                AdLoaderImpl impl = (AdLoaderImpl) adLoader;
                // Uses the adListener field, which attachListener set from the argument.
                if (this.adListener != null) {
                    impl.loadAdWithListener(adCount, this.adListener);
                } else {
                    impl.loadAd(adCount);
                }
            } else {
                // Initialized but with no loader, the request is dropped and reported rather than
                // queued.
                reportMethodUnavailable("loadAD");
            }
        }
    }

    /**
     * Passes eventRelay as the provider's event handler, which links provider events to this
     * loader's listeners.
     */
    @Override
    public Object createAd(Context context, AdProvider provider, String placementId, String appId, String customExtra) {
        return provider.createNativeAd(context, adSize, placementId, appId, customExtra, eventRelay);
    }

    /**
     * App-facing listener; most callbacks receive the NativeAd the event concerns.
     */
    public static interface NativeAdListener extends BaseAd.Listener {

        void onADLoaded(List<NativeAd> ads);

        void onADExposure(NativeAd ad);

        void onADLeftApplication(NativeAd ad);

        void onRenderFail(NativeAd ad);

        void onRenderSuccess(NativeAd ad);

        void onADClicked(NativeAd ad);

        void onADClosed(NativeAd ad);

    }

    /**
     * Routes AdEvents to up to four listeners. The constructor sets only nativeListener; the other
     * three stay null, and their dispatchers return false, until assigned.
     */
    public static class EventRelay implements AdEventHandler {

        public AdStatusListener statusListener;
        public VideoListener videoListener;
        public NativeAdListener nativeListener;
        public RewardListener rewardListener;

        public EventRelay(NativeAdListener listener) {
            this.nativeListener = listener;
        }

        /**
         * Example: type 105 with a non-null nativeListener goes to onADClicked and returns, so the
         * video, status and reward dispatchers never see it.
         */
        @Override
        public void handleEvent(AdEvent event) {
            if (dispatchNativeEvent(nativeListener, event)) {
                return;
            }
            if (dispatchVideoEvent(videoListener, event)) {
                return;
            }
            if (dispatchStatusEvent(statusListener, event)) {
                return;
            }
            dispatchReward(rewardListener, event);
        }


    }

    /**
     * Handles only type 104. A String parameter is wrapped in a map under the key "transId" and
     * passed to onReward. The event counts as handled even when the parameter is missing.
     */
    public static boolean dispatchReward(RewardListener listener, AdEvent event) {
        if (listener != null) {
            int type = event.getType();
            switch (type) {
                case 104:
                    String transId = event.getParam(String.class);
                    if (transId != null) {
                        HashMap<String, Object> rewardInfo = new HashMap<>();
                        rewardInfo.put("transId", transId);
                        listener.onReward(rewardInfo);
                    }
                    return true;

            }
        }
        return false;
    }

    /**
     * Only type 304 is consumed; it carries no parameter.
     */
    public static boolean dispatchStatusEvent(AdStatusListener listener, AdEvent event) {
        if (listener != null) {
            int type = event.getType();
            if (type == 304) {
                listener.onStatusEvent();
                return true;
            }
        }
        return false;
    }

    /**
     * Each video event must carry a NativeAd parameter; without one the method returns false and
     * the event moves on to the status and reward dispatchers.
     */
    public static boolean dispatchVideoEvent(VideoListener listener, AdEvent event) {
        if (listener != null) {
            NativeAd adObject = event.getParam(NativeAd.class);
            if (adObject != null) {
                int type = event.getType();
                if (type == 201) {
                    listener.onVideoCached(adObject);
                } else if (type == 202) {
                    listener.onVideoStart(adObject);
                } else if (type == 204) {
                    listener.onVideoPause(adObject);
                } else if (type == 206) {
                    listener.onVideoComplete(adObject);
                } else if (type == 207) {
                    // The error code is read from the parameter at index 1. Example: params (ad,
                    // 5) give onVideoError(ad, AdErrorUtil.fromCode(5)), and a missing code still
                    // consumes the event.
                    Integer errorCode = event.getParamAt(1, Integer.class);
                    if (errorCode != null) {
                        listener.onVideoError(adObject, AdErrorUtil.fromCode(errorCode));
                    }

                } else if (type == 301) {
                    listener.onVideoPageOpen(adObject);
                } else if (type == 302) {
                    listener.onVideoPageClose(adObject);
                } else {
                    // Codes not matched here, such as 205 or 208, return false, so handleEvent
                    // passes them on to the status and reward dispatchers.
                    switch (type) {
                        case 209:
                            listener.onVideoInit(adObject);
                            break;
                        case 210:
                            // The readiness value also comes from index 1; if it is null the event
                            // is still consumed without a callback.
                            Integer readyValue = event.getParamAt(1, Integer.class);
                            if (readyValue != null) {
                                listener.onVideoReady(adObject, readyValue);
                            }
                            break;
                        case 211:
                            listener.onVideoLoading(adObject);
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for each listed type even when its parameter is null, which stops handleEvent
     * from passing that event further.
     */
    public static boolean dispatchNativeEvent(NativeAdListener listener, AdEvent event) {
        if (listener != null) {
            int type = event.getType();

            switch (type) {
                case 100:
                    // Unchecked: the List parameter is passed on as a List of NativeAd without
                    // checking its elements.
                    List<NativeAd> ads = event.getParam(List.class);
                    if (ads != null) {
                        listener.onADLoaded(ads);
                    }

                    break;
                case 101:
                    Integer errorCode = event.getParam(Integer.class);
                    if (errorCode != null) {
                        listener.onNoAD(AdErrorUtil.fromCode(errorCode));
                    }

                    break;
                case 103:
                    NativeAd exposedAd = event.getParam(NativeAd.class);
                    if (exposedAd != null) {
                        listener.onADExposure(exposedAd);
                    }

                    break;
                case 105:
                    NativeAd clickedAd = event.getParam(NativeAd.class);
                    if (clickedAd != null) {
                        listener.onADClicked(clickedAd);
                    }

                    break;
                // Close is followed by release on the same ad, after the listener has received it.
                case 106:
                    NativeAd closedAd = event.getParam(NativeAd.class);
                    if (closedAd != null) {
                        listener.onADClosed(closedAd);
                        closedAd.release();
                    }

                    break;
                case 109:
                    NativeAd renderedAd = event.getParam(NativeAd.class);
                    if (renderedAd != null) {
                        listener.onRenderSuccess(renderedAd);
                    }

                    break;
                case 110:
                    NativeAd failedAd = event.getParam(NativeAd.class);
                    if (failedAd != null) {
                        listener.onRenderFail(failedAd);
                    }

                    break;
                case 303:
                    NativeAd leftAd = event.getParam(NativeAd.class);
                    if (leftAd != null) {
                        listener.onADLeftApplication(leftAd);
                    }

                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }
}
