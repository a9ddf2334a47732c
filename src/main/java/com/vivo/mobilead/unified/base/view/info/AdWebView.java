/*
 * Hosts an interactive ad page in a web view and keeps it in two-way contact with native video
 * playback. loadAdPage installs a web client and a JsBridge listener, then loads the page URL; the
 * page calls the bridge to fetch ad data, register callback names and ask native code to play,
 * stop, close, track or convert. Native media callbacks and visibility changes become JsEvent
 * objects sent back through dispatchToJs under whichever callback name the page registered, so
 * nothing reaches the page before it registers. pageFinished, videoPlaying and videoReady record
 * load progress for callers polling isPageReady and isVideoReady.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.video.VideoMediaCallback;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTrackingReporter;
import com.vivo.mobilead.util.thread.AdThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the VideoMediaCallback: each onVideo and onMedia callback is forwarded to the page only
 * while callbackName is set.
 */
public class AdWebView extends CommonWebView implements S2View, VideoMediaCallback {

    private String url = StringDecryptor.decrypt2(new byte[]{}, 168);
    private String script = StringDecryptor.decrypt2(new byte[]{}, 139);
    private String namespace = StringDecryptor.decrypt2(new byte[]{}, 156);
    /**
     * Created anew by each loadAdPage call; detachAndRelease clears its listener so page calls
     * made after release reach nothing.
     */
    private JsBridge jsBridge;

    /**
     * Bound to the looper of the thread that constructs the view; dispatchToJs posts through it so
     * evaluateJavascript runs on that thread whichever thread produced the event.
     */
    private Handler handler = new Handler();
    private boolean pageFinished; //是否加载完页面
    /**
     * Set true by a page load error or by a failure to build the ad data in onGetAdsData;
     * loadAdPage does not reset it.
     */
    private boolean videoReady;

    public AdWebView(Context context, boolean isPlayTable) {
        super(context, isPlayTable);

    }

    /**
     * 从父布局移除webview并解除回调
     */
    public void detachAndRelease() {
        // The view leaves its parent first, then the bridge listener and both native listeners are
        // cleared, so later page calls and conversion results go nowhere.
        ViewParent viewParent = getParent();

        // 确保AdWebView实例从其父视图层次结构中移除
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        jsVideoBridge = null;
        adsConvertListener = null;

    }

    //页面或广告数据加载失败时为true
    public boolean isVideoReady() {
        return videoReady;
    }

    //页面加载完成且广告数据已下发
    public boolean isPageReady() {
        // True only once onPageFinished has fired and onGetAdsData has sent the ad data
        // successfully; videoPlaying is set by the latter, not by playback itself.
        return pageFinished && videoPlaying;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view counts as seen only when it is visible, its window is visible and focused, and
        // it is attached; the same test runs in the visibility and focus callbacks, and the page
        // is told only when the result flips, so repeated callbacks with no change send nothing.
        boolean attach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (attach != attached) {
            attached = attach;
            notifyAttachState(attached);
        }
    }

    /**
     * Last state sent to the page, starting false, so the first true result is always reported.
     */
    private boolean attached;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean attach = false; // leaving its window: the view still reports attached and focused here
        if (attach != attached) {
            attached = attach;
            notifyAttachState(attached);
        }
    }

    /**
     * Page-chosen callback name for video events, set by registerVideoStateChange; while null,
     * every media callback below is dropped.
     */
    private String callbackName;
    /**
     * Callback name the page registered through requestVideoCallback, fired once when progress
     * reaches playableDuration.
     */
    private String endCallbackName;

    private long playableDuration;
    /**
     * Guards the single end callback; reset whenever the page requests it again.
     */
    private boolean endReported;

    @Override
    public void onVideoCompletion() {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.COMPLETE, currentPosition).toJson())).setCallback(callbackName));
        }
    }

    @Override
    public void onVideoPause() {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.PAUSE, currentPosition).toJson())).setCallback(callbackName));
        }
    }

    @Override
    public void onVideoResume() {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.PLAYING, currentPosition).toJson())).setCallback(callbackName));
        }
    }

    @Override
    public void onVideoStart() {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.PLAYING, 0).toJson())).setCallback(callbackName));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean attach = visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (attach != attached) {
            attached = attach;
            notifyAttachState(attached);
        }
    }

    /**
     * Callback name for SHOWN and HIDDEN notices, set by registerVisibilityStateChange and cleared
     * by each loadAdPage, so a new page must register again.
     */
    private String eventName;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean attach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (attach != attached) {
            attached = attach;
            notifyAttachState(attached);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean attach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (attach != attached) {
            attached = attach;
            notifyAttachState(attached);
        }
    }

    /**
     * Native side that plays, stops and releases the video for the page; the bridge reaches it
     * through AdThreadManager.
     */
    private JsVideoBridge jsVideoBridge;

    public void setJSVideoBridge(JsVideoBridge l) {
        this.jsVideoBridge = l;
    }

    private AdsConvertListener adsConvertListener;

    public void setOnAdsConvertListener(AdsConvertListener l) {
        this.adsConvertListener = l;
    }

    /**
     * Set true once the ad data has been sent to the page; read only by isPageReady.
     */
    private boolean videoPlaying;

    //通知页面webview当前是否在用户视线中
    private void notifyAttachState(boolean attached) {
        // Without a registered visibility callback the change is dropped, not queued; a page that
        // registers later learns the state only at the next flip.
        if (eventName != null) {

            JsEvent jsObj =
                    new JsEvent();
            jsObj.setCallback(eventName);
            jsObj
                    .setPayload
                            (new
                                     JsEvent
                                             .Payload(JsEvent.Category.SUCCESS, new JsEvent.FlagDetail(attached ? JsEvent
                                             .Flag
                                             .SHOWN :
                                             JsEvent
                                                     .Flag.HIDDEN).toJson()));
            jsObj.setTarget(JsEvent.Target.CALLBACK);
            dispatchToJs(jsObj);

        }
    }

    /**
     * 加载webview
     *
     * @param adItem
     * @param reqId
     */
    public void loadAdPage(final AdItem adItem, final String reqId) {
        // Both the item and its shake info are required, since the page URL and the data handed to
        // the page come from the shake info.
        if (adItem == null) return;

        if (adItem.getShakeInfo() == null) return;

        this.isCookieAccess = adItem.getAdDetail().isSplashEnabled();
        // Reset per load so isPageReady and visibility events do not carry over from an earlier
        // page.
        pageFinished = false;
        eventName = null;
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new AdWebClient(getContext(), this, this, adItem.isInteractiveType(), false) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error marks the view as failed for isVideoReady callers and reports the
                // failure through AdReportUtils.
                videoReady = true;
                AdReportUtils.reportAdCoordinates(adItem, reqId, 4, 2);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }
        });
        jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.Listener() {
            @Override
            public void onSetVideoState(ExtraInfo info) {
                // Bridge calls arrive on a WebView worker thread, so the state is read and acted
                // on through AdThreadManager; a state of 1 plays, 0 stops, a missing value reads
                // as -1 and is ignored like any other value.
                AdThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        int state = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 65)
                                , info.getExtras(), -1);
                        if (state == 0) {//暂停或停止
                            if (jsVideoBridge != null) {
                                jsVideoBridge.onVideoStop();
                            }
                        } else if (state == 1) {//开始
                            if (jsVideoBridge != null) {
                                jsVideoBridge.onVideoPlay();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSendTrack(ExtraInfo info) {
                String id = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 35), info.getExtras());
                JSONObject extras = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 1), info
                                .getExtras());
                // The track id goes out with the page's extras object as a string, or with an
                // empty string when the page sent no extras object.
                String jsonExtras = extras != null ? extras.toString() : "";
                AdTrackingReporter.reportWithTexts(adItem, ApiConstants.AdPositionType.JS_TRACK, reqId, id, jsonExtras, null, null);
            }

            @Override
            public void onCloseWebview(ExtraInfo info) {
                AdThreadManager.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (jsVideoBridge != null) {
                            jsVideoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void onRequestVideoCallback(ExtraInfo info) {
                // Re-arms the one-time end callback: the page's url field becomes the callback
                // name and the long value the position to reach; a value of 0 or less keeps
                // onMediaProgress from ever firing it.
                endReported = false;
                playableDuration = JsonParserUtil.getLong(ByteDecoderAlt.decode(new byte[]{}, 195), info.getExtras());
                endCallbackName = info.getUrl();
            }

            @Override
            public void onRegisterVisibilityChange(ExtraInfo info) {
                eventName = info.getUrl();
            }

            @Override
            public void onGetAdsData(ExtraInfo info) {
                try {
                    // Missing shake data becomes an empty string, which new JSONObject rejects, so
                    // the catch path answers the page with FAILURE and sets videoReady;
                    // well-formed JSON is wrapped under one key and sent as SUCCESS.
                    String shakeData = adItem.getShakeInfo() != null ? adItem.getShakeInfo().getData() : "";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(ByteDecoderAlt.decode(new byte[]{}, 133), new JSONObject(shakeData));
                    JsEvent jsObj =
                            new JsEvent().setPayload(new JsEvent
                                    .Payload(JsEvent.Category.SUCCESS, jsonObject)).setTarget(JsEvent.Target.CALLBACK).setCallback(info.getUrl());
                    dispatchToJs(jsObj);
                    videoPlaying = true;
                } catch (JSONException e) {
                    JsEvent jsObj =
                            new JsEvent().setPayload(new JsEvent
                                    .Payload(JsEvent.Category.FAILURE, null)).setTarget(JsEvent.Target.CALLBACK).setCallback(info.getUrl());
                    dispatchToJs(jsObj);
                    videoReady = true;
                }
            }

            @Override
            public void onAdsConvert(ExtraInfo info) {
                AdThreadManager.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // An error code of 0 counts as a successful conversion; the listener also
                        // gets this view as the click source.
                        int errorCode = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 83), info.getExtras());
                        if (adsConvertListener != null) {
                            adsConvertListener.onConvertResult(errorCode == 0, new AdClickParams().setView(AdWebView.this));
                        }
                    }
                });
            }

            @Override
            public void onRegisterVideoStateChange(ExtraInfo info) {
                callbackName = info.getUrl();
            }
        });
        // The bridge is registered before loadUrl so the page's scripts can call it from the start
        // of this load.
        addJavascriptInterface(jsBridge, StringDecryptor.decrypt2(new byte[]{}, 167));
        loadUrl(adItem.getShakeInfo().getUrl());

    }

    //将事件分发给js
    public void dispatchToJs(final JsEvent event) {
        // Null events are ignored.
        if (event == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The event JSON is wrapped between a fixed prefix and suffix to form a script;
                // the result callback is null, so any value the page returns is discarded.
                evaluateJavascript(ByteDecoderAlt.decode(new byte[]{}, 185) + event.toJsonString() + StringDecryptor.decrypt2(new byte[]{}, 155), null);
            }
        });
    }

    private long currentPosition = -1;

    @Override
    public void onMediaError(int what, int extra, String message) {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.ERROR, currentPosition).toJson())).setCallback(callbackName));
        }
    }

    @Override
    public void onMediaProgress(long current, long duration) {
        // The position is stored before the null check so later pause, completion and error
        // reports carry it even if no callback was registered yet.
        currentPosition = current;
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.PLAYING, current).toJson())).setCallback(callbackName));
        }
        // 播放进度达到页面要求的时长后只回调一次
        if (!endReported && endCallbackName != null && playableDuration > 0 && current >= playableDuration) {
            // With playableDuration 15000, progress 14900 sends nothing, 15020 sends the end
            // callback and sets the flag, and 16000 sends nothing more until requestVideoCallback
            // re-arms it.
            endReported = true;
            // The end notice carries a SUCCESS payload with no detail object.
            dispatchToJs(new JsEvent().setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, null)).setCallback(endCallbackName).setTarget(JsEvent.Target.CALLBACK));
        }
    }

    @Override
    public void onMediaBuffering(int percent) {

    }

    @Override
    public void onMediaIdle() {

    }

    @Override
    public void onMediaPrepared() {
        if (callbackName != null) {
            dispatchToJs(new JsEvent().setTarget(JsEvent.Target.CALLBACK).setPayload(new
                    JsEvent.
                    Payload(JsEvent.Category.SUCCESS, new JsEvent.
                    Detail
                    (JsEvent.VideoEvent.PREPARED, 0).toJson())).setCallback(callbackName));
        }
    }

    /**
     * Driven by the page through the bridge; release is what the page's closeWebview call
     * triggers.
     */
    public interface JsVideoBridge {

        void onVideoPlay();

        void onVideoStop();

        void release(); //关闭webview
    }

    /**
     * Receives the outcome of the page's adsConvert call with this view as the click source.
     */
    public interface AdsConvertListener {

        void onConvertResult(boolean isSuccess, AdClickParams params2);

    }


}
