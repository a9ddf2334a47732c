package ad.sdk.core.api.nativead;

import ad.sdk.core.internal.util.AdError;

/**
 * Receives the video events of the ads of a NativeAdLoader, each with its ad.
 */
public interface VideoListener {
    void onVideoCached(NativeAd ad);

    void onVideoStart(NativeAd ad);

    void onVideoPause(NativeAd ad);

    void onVideoComplete(NativeAd ad);

    void onVideoError(NativeAd ad, AdError error);

    void onVideoPageOpen(NativeAd ad);

    void onVideoPageClose(NativeAd ad);

    void onVideoInit(NativeAd ad);

    void onVideoReady(NativeAd ad, int value);

    void onVideoLoading(NativeAd ad);
}
