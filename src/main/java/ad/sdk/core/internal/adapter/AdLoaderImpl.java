package ad.sdk.core.internal.adapter;

import ad.sdk.core.api.config.AdLoadConfig;
import ad.sdk.core.api.video.VideoAdListener;
import ad.sdk.core.internal.load.AdListener;

/**
 * The loader an ad provider creates for one ad placement.
 */
public interface AdLoaderImpl {
    void setLoadConfig(AdLoadConfig config);

    void setAdWidth(int adWidth);

    void setAdCount(int adCount);

    void setVideoAdListener(VideoAdListener listener);

    void loadAd(int adCount);

    void loadAdWithListener(int adCount, AdListener listener);
}
