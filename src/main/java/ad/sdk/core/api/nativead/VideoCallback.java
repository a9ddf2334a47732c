package ad.sdk.core.api.nativead;

import ad.sdk.core.internal.util.AdError;

/**
 * Receives the video events of one native ad, relayed by NativeAdProxy.
 */
public interface VideoCallback {
    void onVideoLoaded(int value);

    void onVideoStart();

    void onVideoPause();

    void onVideoStop();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoInit();

    void onVideoReady();

    void onVideoLoading();

    void onVideoClicked();

    void onVideoResume();
}
