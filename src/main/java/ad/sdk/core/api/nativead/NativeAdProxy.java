/*
 * Wraps another NativeAdApi and forwards every API call straight to it. When the wrapped object is
 * an AdEventSource, the proxy makes itself that object's event handler, so its events come back
 * here. ProxyHandler then turns each numeric event into a call on the callbacks stored on the
 * proxy: the ad callback first, then the video callback, then the status listener. The ad callback
 * comes from setAdCallback, and the video callback is captured by loadAd.
 */
package ad.sdk.core.api.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import ad.sdk.core.api.config.AdLoadConfig;
import ad.sdk.core.api.nativead.render.RenderOptions;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventHandler;
import ad.sdk.core.internal.event.AdEventSource;
import ad.sdk.core.internal.listener.AdStatusListener;
import ad.sdk.core.internal.util.AdErrorUtil;

public class NativeAdProxy implements NativeAdApi {
    /**
     * Every API method forwards to this object; the proxy adds only event routing.
     */
    public NativeAdApi delegate;
    public NativeAdCallback adCallback;
    public VideoCallback videoCallback;
    public AdStatusListener statusListener;

    /**
     * The handler is installed once, here; a delegate that is not an AdEventSource never delivers
     * events to these callbacks.
     */
    public NativeAdProxy(NativeAdApi delegate) {
        this.delegate = delegate;
        if (this.delegate instanceof AdEventSource) {
            ((AdEventSource) this.delegate).setEventHandler(new ProxyHandler());
        }
    }

    @Override
    public void bindView(Context context, RenderOptions options, FrameLayout.LayoutParams params, List<View> views) {
        delegate.bindView(context, options, params, views);
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public int getAdType() {
        return delegate.getAdType();
    }

    @Override
    public Map<String, Object> getExtras() {
        return delegate.getExtras();
    }

    @Override
    public String getDesc() {
        return delegate.getDesc();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public boolean isValid() {
        return delegate.isValid();
    }

    @Override
    public String getIconUrl() {
        return delegate.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return delegate.getImgUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return delegate.getImageUrls();
    }

    @Override
    public int getPatternType() {
        return delegate.getPatternType();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public int getPrice() {
        return delegate.getPrice();
    }

    @Override
    public void setMuted(boolean muted) {
        delegate.setMuted(muted);
    }

    @Override
    public void setVolume(int volume) {
        delegate.setVolume(volume);
    }

    /**
     * The callback is stored before delegate.loadAd runs, so events raised during the load already
     * find it in dispatchVideoEvent.
     */
    @Override
    public void loadAd(AdRequest request, AdLoadConfig config, VideoCallback callback) {
        videoCallback = callback;
        delegate.loadAd(request, config, callback);
    }

    @Override
    public void play() {
        delegate.play();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public boolean isVideoAd() {
        return delegate.isVideoAd();
    }

    /**
     * Kept on the proxy and not passed to the delegate; ProxyHandler delivers the delegate's
     * events to it.
     */
    @Override
    public void setAdCallback(NativeAdCallback callback) {
        adCallback = callback;
    }

    /**
     * Non-static inner class: it reads the proxy's fields when each event arrives, so callbacks
     * set after construction are still reached.
     */
    public class ProxyHandler implements AdEventHandler {

        // Offer the event to the ad callback first, then the video callback, then the status listener.
        @Override
        public void handleEvent(AdEvent event) {
            if (dispatchAdCallback(NativeAdProxy.this, event)) {
                return;
            }
            if (dispatchVideoEvent(NativeAdProxy.this, event)) {
                return;
            }
            dispatchStatus(NativeAdProxy.this, event);
        }
    }

    /**
     * Consumes only type 304, and only when statusListener has been assigned.
     */
    public static boolean dispatchStatus(NativeAdProxy proxy, AdEvent event) {
        if (proxy.statusListener != null) {
            int type = event.getType();
            if (type == 304) {
                proxy.statusListener.onStatusEvent();
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the loader's relay, these events carry no ad object: 201 passes a single Integer, for
     * example 201 with 30 gives onVideoLoaded(30), and the other codes call argument-less methods.
     */
    public static boolean dispatchVideoEvent(NativeAdProxy proxy, AdEvent event) {
        if (proxy.videoCallback != null) {
            int type = event.getType();
            switch (type) {
                case 201:
                    Integer loadedValue = event.getParam(Integer.class);
                    if (loadedValue != null) {
                        proxy.videoCallback.onVideoLoaded(loadedValue);
                    }
                    break;
                case 202:
                    proxy.videoCallback.onVideoStart();
                    break;
                case 204:
                    proxy.videoCallback.onVideoPause();
                    break;
                case 205:
                    proxy.videoCallback.onVideoStop();
                    break;
                case 206:
                    proxy.videoCallback.onVideoCompleted();
                    break;
                // A null error code still consumes the event without a callback.
                case 207:
                    Integer errorCode = event.getParam(Integer.class);
                    if (errorCode != null) {
                        proxy.videoCallback.onVideoError(AdErrorUtil.fromCode(errorCode));
                    }
                    break;
                case 209:
                    proxy.videoCallback.onVideoInit();
                    break;
                case 210:
                    proxy.videoCallback.onVideoReady();
                    break;
                case 211:
                    proxy.videoCallback.onVideoLoading();
                    break;
                case 208:
                    proxy.videoCallback.onVideoClicked();
                    break;
                case 203:
                    proxy.videoCallback.onVideoResume();
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Consumes 103, 105, 107 and 111 whenever adCallback is set, so video and status routing never
     * see those codes.
     */
    public static boolean dispatchAdCallback(NativeAdProxy proxy, AdEvent event) {
        if (proxy.adCallback != null) {
            int type = event.getType();
            switch (type) {
                case 103:
                    proxy.adCallback.onADExposed();
                    break;
                case 105:
                    // A ClickViewCallback also receives the View parameter of the click event;
                    // other callbacks receive the click without it.
                    if (proxy.adCallback instanceof ClickViewCallback) {
                        View view = event.getParam(View.class);
                        ((ClickViewCallback) proxy.adCallback).onADClicked(view);
                    } else {
                        proxy.adCallback.onADClicked();
                    }
                    break;
                case 107:
                    Integer errorCode = event.getParam(Integer.class);
                    if (errorCode != null) {
                        proxy.adCallback.onADError(AdErrorUtil.fromCode(errorCode));
                    }
                    break;
                case 111:
                    proxy.adCallback.onADStatusChanged();
                    break;
                // Any other code returns false so ProxyHandler tries the video callback next.
                default:
                    return false;
            }
            return true;
        }
        return false;
    }
}
