/*
 * Declares a native ad's contract with no state of its own. It has getters for the ad's text,
 * image URLs, price, type and extras, and bindView to attach the ad to a context's views with
 * render options and layout params. It also has video controls and the lifecycle calls destroy and
 * release. Callers set a NativeAdCallback through setAdCallback and pass a VideoCallback with each
 * loadAd.
 */
package ad.sdk.core.api.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import ad.sdk.core.api.config.AdLoadConfig;
import ad.sdk.core.api.nativead.render.RenderOptions;

/**
 * What a native ad offers: its content, its views, its video and its callbacks.
 */
public interface NativeAdApi {
    void bindView(Context context, RenderOptions options, FrameLayout.LayoutParams params, List<View> views);

    void destroy();

    int getAdType();

    Map<String, Object> getExtras();

    String getDesc();

    void release();

    boolean isValid();

    String getIconUrl();

    String getImgUrl();

    List<String> getImageUrls();

    int getPatternType();

    String getTitle();

    int getPrice();

    void setMuted(boolean muted);

    void setVolume(int volume);

    void loadAd(AdRequest request, AdLoadConfig config, VideoCallback callback);

    void play();

    void pause();

    void onResume();

    int getDuration();

    boolean isVideoAd();

    void setAdCallback(NativeAdCallback callback);
}
