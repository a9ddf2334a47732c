/*
 * Shows an ad's landing page in one of two modes, interactive H5 or smart H5, and gives each mode
 * its own JavaScript bridge that turns page calls into ad jumps and click reports. bindAd stores
 * the ad and its context, then initWebView registers the bridge, the chrome client, the download
 * listener and the page client before the URL is loaded. Call setInteract and setSmartH5 before
 * bindAd, because both methods read the flags; interactive is checked first, so it wins when both
 * are true. Download calls from the page update downloadStatus, which reportEvent then sends.
 * While resumed, a main-thread handler polls webCallback once a second, and destroy tears the
 * bridges, listener and handler down.
 */
package com.vivo.mobilead.unified.base.view.web;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.FileInfo;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.request.AdTypeChecker;
import com.vivo.mobilead.unified.base.view.bridge.DownloadBridge;
import com.vivo.mobilead.util.AdCacheUtils;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.InstallUtils;
import com.vivo.mobilead.util.JumpResult;
import com.vivo.mobilead.util.AdJumpHelper2;
import com.vivo.mobilead.util.AdTrackingReporter;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告落地页。
 * 具体功能：
 * 1. 加载落地页
 * 2. 支持下载等 jsbridge 调用。
 * 3. 支持智能 H5 和互动H5
 *
 */
public class LandingPageWebView extends CommonWebView implements IView, S5View {

    // 广告模型
    private AdItem adModel;

    /**
     * Ad slot id, copied into every click parameter set and every report.
     */
    private String positionId;

    // 广告位
    private int position;

    /**
     * May be null; each use checks it first.
     */
    private WebViewCallback webCallback;

    // 下载状态
    private int downloadStatus;

    private BackUrlInfo backUrlInfo;

    /**
     * Request source, passed into click parameters and jump helpers.
     */
    private int source;

    /**
     * Given to the smart H5 page as a script object, so the page can read the flag that
     * setPreloadFlag sets.
     */
    private PreloadManager preloadManager = new PreloadManager();

    /**
     * Set through setInteract; bindAd and initWebView read it, so set it before bindAd.
     */
    private boolean interactive = false;

    /**
     * Defaults to true, so with neither setter called bindAd takes the smart H5 path.
     */
    private boolean smartH5 = true;

    /**
     * Starts from the visibility at construction, is then updated by focusListener, and is read by
     * isViewable.
     */
    private boolean windowFocused = getVisibility() == View.VISIBLE;
    /**
     * Constructor context, kept for jump helpers and display text; some other calls use
     * getContext() instead.
     */
    private Context context;

    /**
     * Set to null by destroy, so every use checks for null; this also stops refreshTask from
     * rescheduling after destroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passed to AdJumpHelper.handleAdWithType; defaults to 1 until setFrom is called.
     */
    private int from = 1;

    private String reservedText = ByteDecoderAlt.decode(new byte[]{}, 179);
    private String spareText = StringDecryptor.decrypt2(new byte[]{}, 110);
    private String extraText = ByteDecoderAlt.decode(new byte[]{}, 11);

    // 轮询任务，每秒回调一次
    private SafeRunnable refreshTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Notifies the callback, then posts itself again after 1000 ms. The chain runs until
            // the handler's messages are cleared or the handler is nulled; only resumeRefresh
            // starts it.
            if (webCallback != null) {
                webCallback.onPoll();
            }
            if (mainHandler != null) {
                mainHandler.postDelayed(refreshTask, 1000);
            }
        }
    };

    // 广播接受者，交由 BroadcastHelper 处理广播
    private BroadcastListener clickHandler = new BroadcastListener() {
        @Override
        public void onReceive(BroadcastMessage message) {
            // Messages are dispatched only when the view sits in an Activity; in any other context
            // they are dropped.
            Context hostContext = getContext();
            if(hostContext instanceof Activity) {
                BroadcastHelper.dispatch(message,adModel,(Activity)hostContext);
            }
        }
    };

    // 互动H5 的 jsBridge
    private DownloadBridge downloadBridge = new DownloadBridge() {
        @JavascriptInterface
        public void downloadApp() {
            // Install state is read before openAd, so the callback gets the state from before the
            // jump.
            boolean installed = InstallUtils.isInstalled(adModel);
            AdClickParams params = new AdClickParams().setAutoTrigger(false)
                    .setPositionId(positionId)
                    .setClickId(adModel.getBottomLabel())
                    .setBackUrlInfo(backUrlInfo)
                    .setSource(source)
                    .setPosition(position)
                    .setAdView(LandingPageWebView.this);
            // The source id is refreshed before the jump, so openAd sees the new one.
            adModel.refreshSourceId();
            int result = AdJumpHelper.openAd(getContext(), adModel, params);
            if (webCallback != null) {
                webCallback.onDownloadClick(result, installed, ApiConstants.AdSlotKey.WEB);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            // Tells the page it is viewable only when the view is visible and its window has
            // focus.
            return getVisibility() == View.VISIBLE && windowFocused;
        }

        // H5调用此方法以上报
        @JavascriptInterface
        public void reportAdEvent(String type, String extra) {
            // Passes the page's event type and extra data through unchanged.
            AdReportUtils.reportAdExtra(adModel, type, extra);
        }

    };

    // 互动H5上需要知道的窗口焦点情况
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            windowFocused = hasFocus;
        }
    };

    /**
     * All constructors chain to the three-argument one, which keeps the context.
     */
    public LandingPageWebView(Context context) {
        this(context, null);
    }

    public LandingPageWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandingPageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The IView methods below map the virtual-view layout calls straight onto the View methods.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void destroy() {
        // Removes three named script interfaces, detaches from the parent, drops the focus
        // listener, and clears and nulls the handler so no poll runs after the page is destroyed.
        // super.destroy comes last.
        removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{}, 253));
        removeJavascriptInterface(ByteDecoderAlt.decode(new byte[]{}, 215));
        removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{}, 45));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        unregisterFocusListener();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        super.destroy();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Registers the focus listener on each attach; onDetachedFromWindow and destroy remove it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnWindowFocusChangeListener(focusListener);
        }
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Choose the mode before bindAd, since initWebView adds the bridge for the mode set at that
     * time.
     */
    public void setInteract(boolean interact) {
        this.interactive = interact;
    }

    /**
     * Interactive mode only. Builds a JSON object holding a fixed key and the mute flag, wraps it
     * in two fixed strings and sends it through loadUrl. If put throws, the partly built object is
     * still sent.
     */
    public void setMute(boolean mute) {
        if (interactive) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecryptor.decrypt2(new byte[]{}, 240), StringDecryptor.decrypt2(new byte[]{}, 221));
                object.put(StringDecryptor.decrypt2(new byte[]{}, 65), mute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsString = object.toString();
            loadUrl(ByteDecoderAlt.decode(new byte[]{}, 133) + jsString + ByteDecoderAlt.decode(new byte[]{}, 113));
        }
    }

    /**
     * Has no effect unless smartH5 is already true, so call setSmartH5 first.
     */
    public void setPreloadFlag(int preloadFlag) {
        // 预加载标志，仅智能 H5 生效
        if (smartH5) {
            this.preloadManager.setPreloadFlag(preloadFlag);
        }
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setWebCallback(WebViewCallback webCallback) {
        this.webCallback = webCallback;
    }

    /**
     * 处理落地页中的点击跳转
     *
     */
    private int handleDownload(AdClickParams params) {
        // Two cases. When the video info size is 1, it opens the link URL: on success it reports
        // result 0 and returns 1; on failure it falls back to handleJump, reports the error code
        // and message, and returns 2. Otherwise, with link info, an installed package is launched
        // (status 1) and a missing one goes to handleJump (status 2). Without link info it returns
        // downloadStatus unchanged, which both callers have just set to -1.
        int status;
        LinkInfo linkInfo = adModel.getLinkInfo();
        FileInfo videoInfo = adModel.getVideoInfo();

        String clkId = adModel.getBottomLabel();

        params.setPositionId(positionId).setSource(source);
        if (videoInfo != null && 1 == videoInfo.getSize()) {
            JumpResult result = AdJumpHelper2.openLinkInfoUrl(context, adModel, backUrlInfo, source);
            if (result.success) {
                AdReportUtils.reportAdEventAsync(adModel, 0, 0, "", positionId, -1, -1, clkId);
                status = 1;
            } else {
                AdJumpHelper2.handleJump(getContext(), adModel, params);
                status = 2;
                AdReportUtils.reportAdEventAsync(adModel, 1, result.code, result.message, positionId, -1, -1, clkId);
            }
        } else {
            if (linkInfo != null) {
                // 判断是否已安装
                if (AdJumpHelper2.isPackageInstalled(getContext(), linkInfo.getPackageName())) {
                    // The show is reported before the app is launched.
                    AdReporter.reportAdShow(adModel, ByteDecoderAlt.decode(new byte[]{}, 209), String.valueOf(source));
                    AdJumpHelper2.launchAppByPackage(getContext(), linkInfo.getPackageName(), adModel, positionId, String.valueOf(position), String.valueOf(source));
                    downloadStatus = 1;
                } else {
                    AdJumpHelper2.handleJump(getContext(), adModel, params);
                    downloadStatus = 2;
                }
            }
            status = downloadStatus;
        }
        return status;
    }

    private void unregisterFocusListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * 刷新页面
     */
    public void reloadPage() {
        // Smart H5 only; loads a fixed URL. bindAd calls it just before loading the real page.
        if (smartH5) {
            loadUrl(StringDecryptor.decrypt2(new byte[]{}, 99));
        }
    }

    /**
     * 暂停轮询，互动H5调用
     */
    public void pauseRefresh() {
        // Clears every pending message on the handler, not only the poll, then tells the page that
        // play has stopped.
        if (interactive) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            sendPlayState(false);
        }
    }

    /**
     * 恢复轮询，互动H5调用
     */
    public void resumeRefresh() {
        // Clears first so only one poll chain exists; the first poll comes 1 s later. The page is
        // then told that play has resumed.
        if (interactive) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(refreshTask, 1000);
            }
            sendPlayState(true);
        }
    }

    /**
     * 加载落地页。<br/>
     * 此方法中加载了 jsbridge
     *
     */
    public void bindAd(AdItem ad, String positionId, BackUrlInfo backUrlInfo
            , int source, int pos) {

        // The fields are stored before initWebView, because the bridges and clients it installs
        // read them.
        this.adModel = ad;
        this.backUrlInfo = backUrlInfo;
        this.positionId = positionId;
        this.position = pos;
        this.source = source;

        initWebView(getContext(), ad);

        // Interactive pages load the ad hint URL and return early without loading anything if it
        // is missing. After loading, polling is paused and the page is told it is not muted; the
        // host starts polling later with resumeRefresh.
        if (interactive) {
            if (ad.getAdHint() == null || TextUtils.isEmpty(ad.getAdHint().getUrl())) {
                return;
            }
            loadUrl(ad.getAdHint().getUrl());
            pauseRefresh();
            setMute(false);
        } else if (smartH5) {
            // Smart H5 uses the deep link, with one of two key/value pairs appended depending on
            // whether the device is in portrait.
            String url = ad.getDeepLink();
            if (!TextUtils.isEmpty(url)) {

                HashMap<String, String> params = new HashMap<>();
                // 添加横竖版标识
                if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    params.put(ByteDecoderAlt.decode(new byte[]{}, 193), StringDecryptor.decrypt2(new byte[]{}, 205));
                } else {
                    params.put(StringDecryptor.decrypt2(new byte[]{}, 104), StringDecryptor.decrypt2(new byte[]{}, 138));
                }

                url = AdTypeChecker.appendParams(url, params);
            }
            // The preload flag is set to 1 before loading, so the page reads it as being
            // preloaded.
            if (!TextUtils.isEmpty(url)) {
                setPreloadFlag(1);
                reloadPage();
                loadUrl(url);
            }
        }
    }

    /**
     * 配置WebView相关属性等
     *
     */
    private void initWebView(Context context, AdItem ad) {
        // On API levels 11 to 18 only, three named interfaces are removed before the bridges are
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{}, 111));
            removeJavascriptInterface(StringDecryptor.decrypt2(new byte[]{}, 71));
            removeJavascriptInterface(ByteDecoderAlt.decode(new byte[]{}, 214));
        }

        // Holds the click mode; it defaults to 1, which requires a tap in ClickChecker, when the
        // ad has no detail.
        int title = 1;
        if (ad != null && ad.getAdDetail() != null) {
            title = ad.getAdDetail().getClickMode();
        }
        // Interactive mode gets downloadBridge, smart H5 gets JsInterface plus preloadManager, and
        // any other mode gets no bridge.
        if (interactive) {
            addJavascriptInterface(downloadBridge, ByteDecoderAlt.decode(new byte[]{}, 181));
        } else if (smartH5) {
            addJavascriptInterface(new JsInterface(this, title)
                    , ByteDecoderAlt.decode(new byte[]{}, 152));
            addJavascriptInterface(preloadManager, ByteDecoderAlt.decode(new byte[]{}, 102));
        }

        setWebChromeClient(new HtmlWebChromeClient(context));

        // 监听文件下载事件
        setDownloadListener(new DownloadListener() {
            // Reports 1 when the download started without a user tap and 0 when it followed one.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 上报是否是点击触发了下载事件
                AdReportUtils.reportAdIndex(ad, positionId, !isClick() ? 1 : 0);
            }
        });
        setWebViewClient(new AdWebClient(context, this, this, false, false, ad) {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                if (smartH5 && ad != null && ad.getAdDetail() != null) {
                    // 落地页可见后注入 js
                    // (read under the id and folder AdConfig downloads it under: AdCacheUtils.downloadToCache)
                    view.evaluateJavascript(AdCacheUtils.readCachedContent(context
                            , ad.getAdDetail().getAppName()
                            , ad.getAdDetail().getDownloadUrl()), null);
                }
            }

            // Each load outcome is forwarded after the base client runs; WebViewCallback turns
            // these calls into onPageLoaded and onPageError.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webCallback != null) {
                    webCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }

            // The base client handles the SSL decision first. The host sees SSL errors through the
            // same onLoadError call as other load errors.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }
        });
    }

    /**
     * Does nothing without a bound ad. Otherwise it sends a click tracking report and then an
     * event report. All coordinates are -999, because a script call carries no touch position.
     */
    private void reportEvent(AdClickParams params, String eventType) {
        if (adModel == null) {
            return;
        }

        AdTrackingReporter.reportAd(adModel, ApiConstants.AdPositionType.CLICK
                , -999
                , -999
                , -999, -999, -999
                , -999, -999, -999
                , positionId
                , params.extraParam
                , null);

        // The parameters carry the final downloadStatus, and the source is set to 1 here whatever
        // the field holds.
        params.setDownX(-999).setDownY(-999).setUpX(-999)
                .setUpY(-999)
                .setActionStatus(downloadStatus).setPositionId(positionId).setClickId(adModel.getBottomLabel()).setSource(1);

        AdReportUtils.reportAdEvent(adModel
                , AdDisplayUtils.getActionType(context, adModel)
                , params
                , String.valueOf(JsonParser2.AdConfig.DEFAULT_TYPE)
                , false
                , eventType);
    }

    /**
     * Interactive mode only. Builds a JSON object holding a fixed key and the playing flag, wraps
     * it in two fixed strings and sends it through loadUrl.
     */
    public void sendPlayState(boolean playing) {
        if (interactive) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecryptor.decrypt2(new byte[]{}, 188), ByteDecoderAlt.decode(new byte[]{}, 220));
                object.put(ByteDecoderAlt.decode(new byte[]{}, 40), playing);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsString = object.toString();
            loadUrl(StringDecryptor.decrypt2(new byte[]{}, 199) + jsString + ByteDecoderAlt.decode(new byte[]{}, 20));
        }
    }

    /**
     * js 接口
     */
    public final class JsInterface {

        /**
         * Kept so each call can be checked against ClickChecker with the click mode captured when
         * bindAd ran.
         */
        private CommonWebView webView;
        private int clickMode;

        public JsInterface(CommonWebView webView, int clickMode) {
            this.webView = webView;
            this.clickMode = clickMode;
        }

        /**
         * 调用下载
         *
         */
        @JavascriptInterface
        public void streamDownloadApp() {
            // Returns early unless the click mode allows it; in mode 1 that means the user has
            // tapped the page.
            if (!ClickChecker.isClickAllowed(clickMode, webView)) {
                return;
            }

            // 注册广播监听
            BroadcastHelper.register(adModel, clickHandler);
            // Reset to -1 after the broadcast listener is registered, so a path that sets no
            // status reports -1.
            downloadStatus = -1;

            boolean installed = InstallUtils.isInstalled(adModel);
            AdClickParams params = new AdClickParams()
                    .setPositionId(positionId)
                    .setPosition(position)
                    .setSource(source)
                    .setAdView(LandingPageWebView.this);

            // Non-vivo and deep-link ads go through handleAdWithType with the from value; other
            // ads go through handleDownload with the real install state.
            if (AdJumpHelper.isNonVivoOrDeeplink(adModel)) {
                downloadStatus = AdJumpHelper.handleAdWithType(context, adModel, from, params);
            } else {
                params.setInstalled(installed);
                downloadStatus = handleDownload(params);
            }
            // This version always reports action type 2; the overload reports the caller's type.
            params.setActionStatus(downloadStatus)
                    .setResultCode(-1)
                    .setActionType(2)
                    .setSlotKey(ApiConstants.AdSlotKey.WEB);
            reportEvent(params, ByteDecoderAlt.decode(new byte[]{}, 6));
        }

        @JavascriptInterface
        public void streamDownloadApp(int actionType, boolean jump) {
            if (!ClickChecker.isClickAllowed(clickMode, webView)) {
                return;
            }

            BroadcastHelper.register(adModel, clickHandler);
            downloadStatus = -1;

            AdClickParams params = new AdClickParams()
                    .setPositionId(positionId)
                    .setPosition(position)
                    .setSource(source)
                    .setAdView(LandingPageWebView.this);
            if (AdJumpHelper.isNonVivoOrDeeplink(adModel)) {
                downloadStatus = AdJumpHelper.handleAdWithType(context, adModel, from, params);
            } else {
                params.setInstalled(jump);
                downloadStatus = handleDownload(params);
            }
            params.setActionStatus(downloadStatus)
                    .setSlotKey(ApiConstants.AdSlotKey.WEB)
                    .setResultCode(-1)
                    .setActionType(actionType);
            reportEvent(params, ByteDecoderAlt.decode(new byte[]{}, 212));
        }

        /**
         * 获取下载按钮文案
         *
         */
        @JavascriptInterface
        public String getDownloadBtnStr() {

            try {
                // Any exception is logged with its message and the page gets an empty label.
                return AdDisplayUtils.getActionText(context, adModel);

            } catch (Exception e) {
                String msg = ByteDecoderAlt.decode(new byte[]{}, 25) + e.getMessage();
                Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 92), msg);
                return "";
            }
        }
    }

}
