/*
 * Drives a rewarded video ad: it binds an ad item onto a template view tree, plays the ad's video,
 * decides when the reward is earned, and routes clicks, overlays, dialogs and closing. loadAd
 * stores the ad and its config values, then calls bindViews, which looks up named virtual views
 * and ends in bindAdInfo, where playback starts with playerListener attached. The player
 * callbacks, the template event handler process() and the overlay listener all read and write the
 * same flags (rewardVerified, midRollShown, closing, ended, playable). Those flags decide between
 * showing an overlay, the end page, a web page or closing the Activity. loadAd must run before
 * playback or clicks, because the callbacks dereference adModel and the view fields it fills.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.list.AdPopup;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDisplayRule;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ad.view.FeedbackDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nnative.NativeBridge;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.lookup.CodeStringTable;
import com.vivo.mobilead.unified.base.template.ViewLifecycle;
import com.vivo.mobilead.unified.base.nativeview.AdStateImageView;
import com.vivo.mobilead.unified.base.nativeview.AdTextView;
import com.vivo.mobilead.unified.base.template.nativeview.NativeRenderView;
import com.vivo.mobilead.unified.base.template.nativeview.NativeVideoView;
import com.vivo.mobilead.unified.base.nativeview.RatingView;
import com.vivo.mobilead.unified.base.vafutil.VafLayoutUtils;
import com.vivo.mobilead.unified.base.view.CountdownAdOverlay;
import com.vivo.mobilead.unified.base.view.DefaultAdOverlay;
import com.vivo.mobilead.unified.base.view.TipView;
import com.vivo.mobilead.unified.base.view.web.AdViewController;
import com.vivo.mobilead.unified.base.view.web.WebViewCallback;
import com.vivo.mobilead.unified.base.view.overlay.AdOverlay;
import com.vivo.mobilead.unified.base.view.overlay.event.OverlayEvent;
import com.vivo.mobilead.unified.base.view.overlay.listener.OverlayListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdCheckUtil;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdJumpHelper2;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTrackingReporter;
import com.vivo.mobilead.util.AdTimerManager;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.DownloadFlagUtil;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkStateMonitor;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoMediaCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 激励视频的模板视图
 */
public class RewardVideoView extends BaseCardView implements IEventProcessor,
        ViewLifecycle {
    /**
     * Constructor context, used to build overlays, popups and package checks; closing and jumps
     * use getContext() instead.
     */
    private Context context;
    /**
     * Provides the inflated template view and its VafContext in bindViews, and is released in
     * destroy.
     */
    private AdViewHolder adHolder;
    private int sceneCode;
    /**
     * True only when sceneCode is 45; it makes the web callbacks reset pageTouched on page load
     * and report page clicks themselves.
     */
    private boolean isSpecial;
    private TipView tipView;
    /**
     * Starts as a DefaultAdOverlay and may be replaced in loadAd by a CountdownAdOverlay chosen
     * from the ad detail.
     */
    private AdOverlay<AdItem> overlayView;
    public AdViewController rewardController;

    /**
     * Duration and position in milliseconds from the last onProgress call; they stand in for the
     * video view once releaseVideoView has set it to null.
     */
    public long duration;
    public long currentPosition;
    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardVideoAdListener;

    public ViewBase endView;
    public NativeVideoView videoView;
    public AdTextView infoView;
    private NativeText titleText;
    private NativeImage titleImage;
    private NativeImage coverImage;
    private NativeText skipText;
    private NativeText timerText;
    private NativeLine divider;
    public NativeRenderView templateView;
    public AdStateImageView soundButton;

    public AdItem adModel;
    public BackUrlInfo backUrlInfo;
    public String sourceId;
    public int sourceType;
    /**
     * Value returned by AdJumpHelper.openAdWithCallback in openAdWithRule, later sent as the index
     * in click reports.
     */
    public int lastClickId;
    public String requestId;
    private String templateId;
    /**
     * Play URL set in bindAdInfo; empty when the ad has no material, which forces rewardState to
     * 0, and sent along with the interruption report.
     */
    private String videoUrl;

    /**
     * Created anew on each onVideoStart; shut down after the first positive position or in
     * releaseResources, which only reaches the newest executor.
     */
    private ScheduledExecutorService timerExecutor;
    private FeedbackDialog dialog;

    // 视频结束是否已上报
    public boolean ended;
    /**
     * Makes the interruption report go out at most once per view.
     */
    private boolean playInterrupted;
    /**
     * Current window focus; onBuffering plays right away only while focused and otherwise defers
     * through pendingResume.
     */
    private boolean windowFocused;
    /**
     * Raw coordinates of the last touch event dispatched to this view, used as the down point in
     * openLandingPage.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Config value choosing where exposure is reported: 0 from the progress timer via
     * reportPlayStart, 1 from the timer via reportAdShow, 2 at onVideoStart, 3 at the first
     * pre-draw.
     */
    private int rewardState;
    /**
     * Set on video error; makes onResume return early and switches the behaviour id chosen in
     * applyPlayState and closeAd.
     */
    private boolean closing;
    private boolean endShown;
    public boolean dialogShowing;
    public boolean isPortrait;
    /**
     * Set when buffering ends without focus or an error happens offline; consumed by
     * onWindowFocusChanged or onResume.
     */
    private boolean pendingResume;
    /**
     * Position captured on video error and sought to when onResume handles a pending resume.
     */
    private long pausePosition;

    /**
     * Result of AdDisplayUtils.isSpecialType; selects applyState over applyPlayState in the jump
     * callback and in finishPlay.
     */
    private boolean isDownloadAd = false;
    // 当前音量状态
    public boolean muted = false;
    /**
     * Set by finishPlay; after that handleSkip no longer shows its tip.
     */
    private boolean adFinished = false;
    /**
     * Web page state from the controller callback; applyState shows the close button at once only
     * when the page was touched but never loaded.
     */
    private boolean pageLoaded = false;
    private boolean pageEverTouched = false;
    /**
     * Set only once; every grant path checks it first, so onRewardVerify fires at most once per
     * grant path racing on this flag.
     */
    public volatile boolean rewardVerified = false;
    /**
     * Set once progress passes triggerPercent, or on error; in landscape it makes handlePlayState
     * show the overlay instead of finishing.
     */
    private boolean midRollShown = false;
    public boolean pageTouched = false;
    /**
     * Defaults used until loadAd copies the config values over them.
     */
    private int triggerPercent = 80;
    private int checkInterval = 5;
    // 获得奖励所需的播放秒数
    private int rewardSeconds = 30;
    /**
     * Number of onProgress calls so far; the stall check runs on every checkInterval-th call.
     */
    private int playedTicks = 0;
    // 上次检测时的播放进度，用于判断播放是否停滞
    private long lastPosition = 0L;
    /**
     * Computed in updateCountdown as the smaller of the video length in seconds and rewardSeconds.
     */
    private int countdownSeconds = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 延迟关闭秒数
    private long delaySeconds = 0L;
    /**
     * False until the player prepares, errors, or 500 ms after nearing the end; process() swallows
     * template events while it is false.
     */
    private boolean playable = false;
    /**
     * While false, the mute action in process() is ignored; releaseResources sets it back to true.
     */
    private boolean clickable = true;
    /**
     * Keeps the VIDEO_START tracking report to the first start only.
     */
    private boolean reportedStart = false;
    /**
     * The hide argument last passed to applyState; handleResume closes the ad when it is set.
     */
    private boolean skipped = false;
    /**
     * When false, bindViews disables the video view's end card.
     */
    private boolean allowSkip = true;
    /**
     * Exposure timestamp in milliseconds; it is the view tag value and the key used to schedule,
     * mark and cancel AdTimerManager work.
     */
    public long startTime = 0L;

    /**
     * Callback handed to AdJumpHelper.openAdWithCallback; download ads go to applyState and other
     * ads to applyPlayState, both with reason 1.
     */
    private AdJumpHelper.AdActionCallback adListener = new AdJumpHelper.AdActionCallback() {
        @Override
        public void onFallback(AdItem adItem) {
            if (isDownloadAd) {
                applyState(false, 1);
            } else {
                applyPlayState(false, 1);
            }
        }

        @Override
        public boolean canHandle(AdItem adItem) {
            // The download check comes first, so a download ad never reaches the web checks below.
            if (isDownloadAd) {
                applyState(false, 1);
                return true;
            }
            if (adItem.isWebAd()) {
                endShown = true;
                applyPlayState(false, 1);
                return true;
            }
            LinkInfo appInfo = adItem.getLinkInfo();
            if (isDownloadAd && appInfo != null && appInfo.getActionType() == 1) {
                applyState(false, 1);
                return true;
            }
            if (appInfo != null && appInfo.getActionType() == 1 && adItem.isWebAd()
                    && !AdJumpHelper2.isPackageInstalled(context, appInfo.getPackageName())) {
                endShown = true;
                applyPlayState(false, 1);
                return true;
            }
            // Returning false tells the caller that this view did not take over the action.
            return false;
        }
    };

    /**
     * Shared by the overlay and the popup builder so that showing anything on top pauses playback
     * and dismissing it resumes.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            onDialogShow();
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onDialogDismiss();
        }
    };

    /**
     * Attached to the video view in bindAdInfo; its callbacks run the reward, countdown, stall and
     * completion logic.
     */
    public VideoMediaCallback playerListener = new VideoMediaCallback() {
        // 避免多次调用
        public boolean progressPosted = false;
        // Posted at most once, 500 ms after playback comes within 500 ms of the end, to turn event
        // handling back on.
        public Runnable markPlayableRunnable = new Runnable() {
            @Override
            public void run() {
                markPlayable();
            }
        };

        // Error makes the ad closable without a reward: midRollShown and closing make back or play
        // clicks show the overlay, and markPlayable lets template events through.
        @Override
        public void onVideoError(int what, int extra, String message) {
            midRollShown = true;
            closing = true;
            markPlayable();
            showCountdownState();
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(CodeStringTable.mapErrorCode(what), message));
            }
            if (videoView != null) {
                pausePosition = videoView.getPausePosition();
            }
            // Offline errors ask for a seek back to pausePosition on the next resume instead of
            // leaving playback stopped.
            if (!NetworkStateMonitor.isOnline(getContext())) {
                pendingResume = true;
            }
            AdReportUtils.reportEvent(adModel, 1, sourceId, requestId);
        }

        // Countdown is computed only once the duration is known; the hint with 0 elapsed shows the
        // full count, e.g. a 15 s video with rewardSeconds 30 shows 15.
        @Override
        public void onPrepared() {
            updateCountdown();
            showCountdownHint(countdownSeconds, 0L);
            markPlayable();
        }

        @Override
        public void onVideoCompletion() {
            onVideoComplete();
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        // Runs on every start or restart, so the timer is recreated each time while the start
        // tracking report stays one-off.
        @Override
        public void onVideoStart() {
            if (videoView != null) {
                videoView.markStarted();
            }
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoPlay();
            }
            if (rewardState == 0) {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdShow();
                }
            }
            // A configured rewardSeconds of 0 grants the reward as soon as the video starts.
            if (!rewardVerified && rewardSeconds == 0) {
                rewardVerified = true;
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVerify();
                }
                showCountdownState();
            }
            AdReportUtils.reportVideoStart(adModel, sourceId,
                    requestId, String.valueOf(JsonParser2.AdConfig.appId));
            if (!reportedStart) {
                reportedStart = true;
                AdTrackingReporter.reportSimple(adModel, ApiConstants.AdPositionType.VIDEO_START, sourceId, null);
            }
            // rewardState 2 reports exposure here; states 0 and 1 wait for the timer started
            // below.
            if (rewardState == 2) {
                reportAdShow();
            }
            showTip();
            startProgressTimer();
        }

        // Called repeatedly during playback with position and total in milliseconds.
        @Override
        public void onProgress(long position, long total) {
            currentPosition = position;
            duration = total;
            // Near the end events are blocked, e.g. total 30000 and position 29600 leave 400 ≤
            // 500, and restored once after 500 ms.
            if (total - position <= 500L) {
                resetPlayable();
                if (!progressPosted) {
                    progressPosted = true;
                    postDelayed(markPlayableRunnable, 500L);
                }
            }

            playedTicks++;
            // 播放中断检测：进度在检测间隔内几乎没有变化
            if (playedTicks % checkInterval == 0) {
                if (Math.abs(lastPosition - position) < 1000L) {
                    releaseResources();
                    if (mediaListener != null) {
                        mediaListener.onVideoError(new VivoAdError(40221,
                                StringDecryptor.decrypt(new byte[]{}, 165)));
                    }
                    if (videoView != null) {
                        videoView.showError();
                    }
                    finishPlay(adModel);
                    return;
                }
                // Updated only when no stall is found, so each check compares against the previous
                // check's position.
                lastPosition = position;
            }

            // 达到奖励时长
            if (!rewardVerified && position / 1000L >= rewardSeconds) {
                rewardVerified = true;
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVerify();
                }
                showCountdownState();
            }
            if (!rewardVerified) {
                showCountdownHint(countdownSeconds, position / 1000L);
            }

            // Shifts the threshold by one second, e.g. total 20000 and triggerPercent 80: position
            // 15100 gives 16100/20000 = 0.805 > 0.8 and fires once.
            if (!midRollShown && (float) (position + 1000L) / total > triggerPercent / 100.0F) {
                midRollShown = true;
                if (rewardVerified) {
                    showCountdownState();
                } else {
                    showTimerState();
                }
            }
        }

        // A non-zero buffering percent restarts playback if focused, else defers it to
        // onWindowFocusChanged.
        @Override
        public void onBuffering(int percent) {
            if (videoView != null && percent != 0) {
                if (windowFocused) {
                    videoView.play();
                } else {
                    pendingResume = true;
                }
            }
        }

        @Override
        public void onPlayInterrupted() {
            // The played duration falls back to 0 when the video view has been released.
            if (!playInterrupted) {
                playInterrupted = true;
                long playedDuration = videoView == null ? 0L : videoView.getPlayedDuration();
                AdReportUtils.reportAdEvent(adModel, sourceId, requestId,
                        String.valueOf(JsonParser2.AdConfig.appId), playedDuration, videoUrl);
            }
        }
    };

    /**
     * FeedbackDialog counterpart of the show and dismiss listeners, with the same pause and resume
     * effect.
     */
    private FeedbackDialog.FeedbackDialogListener dialogListener = new FeedbackDialog.FeedbackDialogListener() {
        @Override
        public void dismiss() {
            onDialogDismiss();
        }

        @Override
        public void onShow() {
            onDialogShow();
        }
    };

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removes itself first, so exposure for rewardState 3 is reported at most once per
            // attach.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (rewardState == 3) {
                reportAdShow();
            }
            return true;
        }
    };

    /**
     * Only creates helper views; the ad, listeners and view bindings arrive later through loadAd.
     */
    public RewardVideoView(Context context, AdViewHolder holder, int sceneCode) {
        super(context);
        this.context = context;
        this.adHolder = holder;
        this.sceneCode = sceneCode;
        isSpecial = sceneCode == 45;

        tipView = new TipView(context);
        overlayView = new DefaultAdOverlay(context);
        rewardController = new AdViewController(context);
    }

    /**
     * 重置播放状态
     */
    private void resetPlayable() {
        this.playable = false;
    }

    /**
     * Reports exposure: notifies the listener, stamps startTime on the tag and ad model, then
     * sends the event report and the tracking report with the on-screen bounds.
     */
    private void reportAdShow() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdShow();
        }
        startTime = System.currentTimeMillis();
        setTag(538120228, startTime);
        adModel.setFetchTime(startTime);
        adModel.setEndTime(startTime);

        AdReportUtils.reportAdEventDefault(adModel, sourceId,
                requestId, String.valueOf(JsonParser2.AdConfig.appId), 1, templateId,
                rewardState);

        // The four values from getGlobalVisibleBounds go to the tracker in order.
        int[] location = AdViewUtils.getGlobalVisibleBounds(this);
        AdTrackingReporter.reportWithCodes(adModel, ApiConstants.AdPositionType.EXPOSURE, location[0], location[1],
                location[2], location[3], sourceId, null);

        // Runs after both exposure reports.
        NativeBridge.initialize();
    }

    /**
     * Back-press handler; it never closes the ad itself, it shows one of two tip texts chosen by
     * isEndCardVisible.
     */
    public void handleSkip() {
        // 避免重复调用
        if (!adFinished && getContext() != null) {
            showTipText(isEndCardVisible() ? StringDecryptor.decrypt(new byte[]{}, 41)
                    : ByteDecoderAlt.decode(new byte[]{}, 197));
        }
    }

    /**
     * Switches to the rewarded layout: timer and divider go to visibility 2, skip text to 1; each
     * is checked first so an unchanged view is not set again.
     */
    public void showCountdownState() {
        if (timerText != null && timerText.getVisibility() != 2) {
            timerText.setVisibility(2);
        }
        if (divider != null && divider.getVisibility() != 2) {
            divider.setVisibility(2);
        }
        if (skipText != null && skipText.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    /**
     * Counterpart of hideEndView, using visibility 1.
     */
    public void showEndView() {
        if (endView != null) {
            endView.setVisibility(1);
        }
    }

    /**
     * Installs a fresh listener each time, mapping overlay codes: 501 closes with report, 502
     * resumes, 503 takes the video-click path, 504 skips (also closing) and 505 takes the
     * performClick path.
     */
    public void showOverlay() {
        overlayView.setListener(new OverlayListener() {
            @Override
            public void onOverlayAction(int action, OverlayEvent event, ApiConstants.ClickSource clickSource) {
                switch (action) {
                    case 501:
                        closeWithReport();
                        break;
                    case 502:
                        onResume();
                        break;
                    case 503:
                        if (adModel != null && event != null) {
                            onVideoClick(event.getRawX(), event.getRawY(), action, adModel, clickSource);
                        }
                        break;
                    case 504:
                        if (adModel != null) {
                            onSkipRequest();
                        }
                        break;
                    case 505:
                        if (adModel != null) {
                            performClick(event.getRawX(), event.getRawY(), action, adModel, clickSource);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The overlay uses the shared listeners, so showing it pauses playback and dismissing it
        // calls onResume.
        overlayView.setOnDismissListener(dismissListener);
        overlayView.setOnShowListener(showListener);
        overlayView.show();
    }

    /**
     * Pre-reward layout: timer, divider and skip text all go to visibility 1.
     */
    public void showTimerState() {
        if (timerText != null && timerText.getVisibility() != 1) {
            timerText.setVisibility(1);
        }
        if (divider != null && divider.getVisibility() != 1) {
            divider.setVisibility(1);
        }
        if (skipText != null && skipText.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    public void showTip() {
        if (tipView == null) {
            return;
        }
        tipView.showText(ByteDecoderAlt.decode(new byte[]{}, 228));
    }

    /**
     * Coordinates are taken after normal dispatch for every event, so they hold the latest one,
     * usually the up event of a tap.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        boolean ret = super.dispatchTouchEvent(event);
        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();
        return ret;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach so exposure for rewardState 3 waits for an actual
        // draw.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Focus is stored before the resume check so later buffering callbacks see the new value.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        this.windowFocused = hasWindowFocus;
        if (hasWindowFocus) {
            // 失去焦点期间发生过缓冲，重新获得焦点时恢复播放
            if (this.pendingResume && this.videoView != null) {
                this.videoView.play();
                this.pendingResume = false;
            }
        }
    }

    /**
     * Template event handler registered in bindViews; it returns false only when the event lacks
     * its view or container, and consumes every other event.
     */
    @Override
    public boolean process(EventData event) {
        if (event == null || event.mVB == null || event.mContainer == null) {
            return false;
        }

        // Events are swallowed without effect until playback is ready.
        if (!playable) {
            return true;
        }

        String action = event.mVB.getAction();
        int downX = event.rawX;
        int downY = event.rawY;
        int upX = event.x;
        int upY = event.y;
        String msg = ByteDecoderAlt.decode(new byte[]{}, 228) + action + ByteDecoderAlt.decode(new byte[]{}, 123)
                + event.mView.getVisibility() + StringDecryptor.decrypt(new byte[]{}, 188) + event.mVB.decideFinalVisibility();
        Logger.logDebug(ByteDecoderAlt.decode(new byte[]{}, 25), msg);

        String pkgName = "";
        // For this action the package name comes from the action parameter JSON; a blank or
        // unparsable parameter leaves it empty, and the ad is opened through openAdWithRule.
        if (ByteDecoderAlt.decode(new byte[]{}, 113).equals(action)) {
            boolean isAutoDl = event.mVB.isAutoDL();
            String realPkgName;
            if (!TextUtils.isEmpty(event.mVB.getActionParam())) {
                String jsonStr = event.mVB.getActionParam();
                if (!com.vivo.advv.TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        realPkgName = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 83), jsonObject);
                    } catch (Exception e) {
                        Logger.e(ByteDecoderAlt.decode(new byte[]{}, 91), "" + e.getMessage());
                        realPkgName = "";
                    }
                } else {
                    realPkgName = "";
                }
            } else {
                realPkgName = "";
            }

            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdClick();
            }
            // Down coordinates come from the event's raw fields and up coordinates from its x and
            // y fields.
            AdClickParams adParams = new AdClickParams().setAutoDownload(isAutoDl)
                    .setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY).setSlotKey(ApiConstants.ClickSource.SURFACE);
            openAdWithRule(null, adParams, realPkgName, templateId, adListener);
        } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
            event.mVB.isAutoDL();
            if (!TextUtils.isEmpty(event.mVB.getActionParam())) {
                try {
                    JSONObject jsonObject = new JSONObject(event.mVB.getActionParam());
                    pkgName = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 236), jsonObject);
                } catch (Exception e) {
                    String exMsg = StringDecryptor.decrypt(new byte[]{}, 215) + e.getMessage();
                    Logger.e(ByteDecoderAlt.decode(new byte[]{}, 199), exMsg);
                }
            }
            AdClickParams adParams = new AdClickParams().setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY).setIndex(lastClickId)
                    .setSourceId(sourceId).setRequestId(requestId).setChannel(1).setSlotKey(ApiConstants.ClickSource.SURFACE);
            AdReportUtils.reportAdAction(adModel, adParams, pkgName,
                    String.valueOf(JsonParser2.AdConfig.appId), ByteDecoderAlt.decode(new byte[]{}, 127), -1, templateId);
        }

        // This action returns right after its own work and skips the checks below.
        if (StringDecryptor.decrypt(new byte[]{}, 236).equals(action)) {
            // Acts only while the cover image has visibility 1.
            if (coverImage != null && coverImage.getVisibility() == 1) {
                int gravity;
                float offset = 0.0F;
                if (!TextUtils.isEmpty(event.mVB.getActionParam())) {
                    gravity = Gravity.CENTER;
                    try {
                        JSONObject jsonActionParams = new JSONObject(event.mVB.getActionParam());
                        // Anchor rule: position 2 maps to bottom, 3 to top, anything else to
                        // centre; a parse failure keeps the gravity set so far and an offset of 0.
                        int position = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 213), jsonActionParams);
                        if (position == 2) {
                            gravity = Gravity.BOTTOM;
                        } else if (position == 3) {
                            gravity = Gravity.TOP;
                        } else {
                            gravity = Gravity.CENTER;
                        }
                        offset = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 65), jsonActionParams);
                    } catch (Exception e) {
                        String exMsg = StringDecryptor.decrypt(new byte[]{}, 81) + e.getMessage();
                        Logger.e(StringDecryptor.decrypt(new byte[]{}, 108), exMsg);
                    }
                } else {
                    gravity = Gravity.CENTER;
                }

                new AdPopup.Builder(this.context)
                        .setAd(adModel).setSourceId(sourceId)
                        .setOnShowListener(showListener).setOnDismissListener(dismissListener)
                        .setAnchor(gravity, offset);
            }
            return true;
        }

        // Play and pause actions look up the named video view inside the event's container rather
        // than using the videoView field.
        if (ByteDecoderAlt.decode(new byte[]{}, 207).equals(action)) {
            ViewBase vv = event.mContainer.getVirtualView();
            if (vv != null) {
                ViewBase videoVirtualView = vv.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 171));
                if (videoVirtualView instanceof NativeVideoView) {
                    ((NativeVideoView) videoVirtualView).start();
                }
            }
        } else if (StringDecryptor.decrypt(new byte[]{}, 109).equals(action)) {
            ViewBase vv = event.mContainer.getVirtualView();
            if (vv != null) {
                ViewBase videoVirtualView = vv.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 152));
                if (videoVirtualView instanceof NativeVideoView) {
                    ((NativeVideoView) videoVirtualView).pause();
                }
            }
        }
        // 静音按钮点击
        if (StringDecryptor.decrypt(new byte[]{}, 48).equals(action)) {
            if (!clickable) {
                return true;
            }
            ViewBase vv = event.mContainer.getVirtualView();
            if (vv != null) {
                ViewBase videoVirtualView = vv.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 101));
                if (videoVirtualView instanceof NativeVideoView) {
                    muted = !muted;
                    ((NativeVideoView) videoVirtualView).setMuted(muted);

                    ViewBase soundView = vv.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 250));
                    if (soundView instanceof AdStateImageView) {
                        AdStateImageView soundStateView = (AdStateImageView) soundView;
                        // Same icon mapping as setMute: first image while muted, second otherwise.
                        if (muted) {
                            soundStateView.showFirstImage();
                        } else {
                            soundStateView.showSecondImage();
                        }
                    }
                }
            }
        } else if (StringDecryptor.decrypt(new byte[]{}, 47).equals(action)) {
            AdReportUtils.reportAdStatus(adModel, sourceId);
            showDialog(1);
        } else if (ByteDecoderAlt.decode(new byte[]{}, 85).equals(action)) {
            AdReportUtils.reportAdStatus(adModel, sourceId);
            showDialog(0);
        } else if (StringDecryptor.decrypt(new byte[]{}, 24).equals(action)) {
            Logger.logWarning(StringDecryptor.decrypt(new byte[]{}, 158), ByteDecoderAlt.decode(new byte[]{}, 71));
            onPlayClick();
        } else if (ByteDecoderAlt.decode(new byte[]{}, 164).equals(action)) {
            Logger.logWarning(StringDecryptor.decrypt(new byte[]{}, 69), StringDecryptor.decrypt(new byte[]{}, 188));
            handleResume();
        }
        return true;
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Needs bindViews to have set soundButton first, since it is used without a null check.
     */
    @Override
    public void setMute(final boolean mute) {
        this.muted = mute;
        if (mute) {
            soundButton.showFirstImage();
        } else {
            soundButton.showSecondImage();
        }
        if (videoView != null) {
            videoView.setMuted(muted);
        }
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    /**
     * Polls every 100 ms on one background thread; on the first positive position it posts the
     * exposure work to the main thread and stops polling.
     */
    private void startProgressTimer() {
        timerExecutor = new ScheduledThreadPoolExecutor(1);
        timerExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Falls back to the last onProgress position once the video view is gone.
                int playCurrentPosition = videoView == null ? (int) currentPosition : videoView.getCurrentPosition();
                if (playCurrentPosition > 0) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (rewardState == 0) {
                                reportPlayStart();
                            }
                            if (rewardState == 1) {
                                reportAdShow();
                            }
                        }
                    });
                    timerExecutor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * The false argument selects the foreground close report in closeAd.
     */
    private void closeWithReport() {
        closeAd(false);
    }

    private void markPlayable() {
        playable = true;
    }

    /**
     * Returns true only when this call granted the reward and a listener was there to be told; the
     * reward layout is shown either way.
     */
    private boolean verifyReward() {
        boolean notified = false;
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onRewardVerify();
                notified = true;
            }
            showCountdownState();
        }
        return notified;
    }

    /**
     * True when the skip text has visibility 1 or the controller shows its title; handleSkip uses
     * it to choose its tip.
     */
    private boolean isEndCardVisible() {
        if (skipText != null && skipText.getVisibility() == 1) {
            return true;
        }
        if (rewardController.isTitleVisible()) {
            return true;
        }
        return false;
    }

    /**
     * 展示浮层, 或者关闭视频
     */
    private void handlePlayState() {
        if (isPortrait) {
            if (rewardVerified) {
                closeWithReport();
            } else {
                if (videoView != null) {
                    videoView.pause();
                }
                showOverlay();
            }
        } else {
            if (rewardVerified) {
                releaseResources();
                finishPlay(adModel);
                return;
            }
            if (midRollShown || closing) {
                if (videoView != null) {
                    videoView.pause();
                }
                showOverlay();
                return;
            }
            releaseResources();
            finishPlay(adModel);
        }
    }

    /**
     * Sends the play event at once, then sends exposure either at once or after the configured
     * exposure delay.
     */
    private void reportPlayStart() {
        AdConfig adConfig = adModel.getAdDetail();
        AdReportUtils.reportAdEvent(adModel, sourceId, requestId,
                String.valueOf(JsonParser2.AdConfig.appId), 1, templateId);
        if (adConfig != null && adConfig.getExposureDelay() != 0) {
            long delay = adConfig.getExposureDelay();
            // 延迟上报时提前 100ms
            if (delay != 0) {
                delay = delay - 100L;
                if (delay <= 0) {
                    delay = 0;
                }
            }
            startTime = System.currentTimeMillis();
            setTag(538120228, startTime);
            adModel.setFetchTime(startTime);
            adModel.setEndTime(startTime);
            // Only a CountdownAdOverlay has a countdown, which starts from the same timestamp as
            // the scheduled exposure.
            if (overlayView instanceof CountdownAdOverlay) {
                ((CountdownAdOverlay) overlayView).startCountdown(startTime);
            }
            // Scheduled under startTime, so closeAd and destroy can cancel it before it fires.
            AdTimerManager.getInstance().schedule(startTime, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtils.reportAdEventDefault(adModel, sourceId,
                            requestId, String.valueOf(JsonParser2.AdConfig.appId), 1, templateId, -1);
                    int[] location = AdViewUtils.getGlobalVisibleBounds(RewardVideoView.this);
                    AdTrackingReporter.reportWithCodes(adModel, ApiConstants.AdPositionType.EXPOSURE, location[0], location[1], location[2], location[3], sourceId, null);
                }
            }, delay, adModel);
        } else {
            AdReportUtils.reportAdEventDefault(adModel, sourceId,
                    requestId, String.valueOf(JsonParser2.AdConfig.appId), 1, templateId, -1);
            int[] location = AdViewUtils.getGlobalVisibleBounds(this);
            AdTrackingReporter.reportWithCodes(adModel, ApiConstants.AdPositionType.EXPOSURE, location[0], location[1], location[2], location[3], sourceId, null);
        }
    }

    // 播放结束，不需要校验播放进度
    public void onVideoComplete() {
        // Completion grants the reward regardless of the progress threshold.
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onRewardVerify();
            }
            showCountdownState();
        }

        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // Uses the fallback fields when the video view has already been released.
        int currentPlayPosition = videoView == null ? (int) currentPosition : videoView.getCurrentPosition();
        int totalDuration = videoView == null ? (int) duration : videoView.getDuration();
        AdReportUtils.reportAdLoad(adModel, currentPlayPosition, totalDuration,
                1, sourceId, requestId);
        if (!ended) {
            ended = true;
            AdTrackingReporter.reportSimple(adModel, ApiConstants.AdPositionType.VIDEO_END, sourceId, null);
        }
        // Playback is released before finishPlay chooses the end page, web page or close.
        releaseResources();
        finishPlay(adModel);
    }

    /**
     * 隐藏提示，显示视频
     */
    public void hideTip() {
        if (tipView != null) {
            tipView.hide();
        }
    }

    /**
     * Entry point for the play-click template action.
     */
    public void onPlayClick() {
        handlePlayState();
    }

    /**
     * onResume still returns early while closing is set, so dismissing after an error does not
     * restart playback.
     */
    public void onDialogDismiss() {
        dialogShowing = false;
        onResume();
    }

    public void onSkipRequest() {
        closeWithReport();
    }

    public void onDialogShow() {
        dialogShowing = true;
        onPause();
    }

    /**
     * Closes the ad when it was skipped or is not a download ad; otherwise it shows the download
     * state, resumes the video and brings back the end view and title.
     */
    public void handleResume() {
        try {
            if (skipped || !isDownloadAd) {
                if (templateView != null) {
                    templateView.stopRender();
                }
                closeAd(true);
                AdReportUtils.reportAdBasic(adModel);
                return;
            }
            if (templateView != null) {
                templateView.showDownloadState();
            }
            if (videoView != null) {
                videoView.resume();
            }
            showEndView();
            rewardController.showTitle();
        } catch (Exception e) {
            Logger.e(StringDecryptor.decrypt(new byte[]{}, 181),
                    StringDecryptor.decrypt(new byte[]{}, 19) + e.getMessage());
        }
    }

    public void hideEndView() {
        if (endView != null) {
            endView.setVisibility(2);
        }
    }

    /**
     * Called from several end and close paths; each step checks for missing views, and a timer
     * shutdown failure is ignored.
     */
    public void releaseResources() {
        clickable = true;
        hideTip();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        try {
            if (timerExecutor != null) {
                timerExecutor.shutdown();
            }
        } catch (Exception e) {
            // 关闭计时器失败时忽略
        }
    }

    /**
     * Clearing the field makes later callbacks fall back to currentPosition and duration.
     */
    public void releaseVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVisibility(2);
            videoView = null;
        }
    }

    /**
     * Integer seconds, e.g. duration 45000 and rewardSeconds 30 give 30, and duration 14500 gives
     * 14.
     */
    private void updateCountdown() {
        if (videoView != null) {
            this.countdownSeconds = Math.min(videoView.getDuration() / 1000, this.rewardSeconds);
        }
    }

    /**
     * Reports the template view's three location values (zeros without one), then releases
     * playback, cancels pending exposure, destroys the controller and releases the holder.
     */
    @Override
    public void destroy() {
        double longitude;
        double latitude;
        double radius;
        if (templateView != null) {
            longitude = templateView.getLocationX();
            latitude = templateView.getLocationY();
            radius = templateView.getLocationZ();
        } else {
            longitude = 0.0;
            latitude = 0.0;
            radius = 0.0;
        }
        AdReportUtils.reportAdLocation(adModel, sourceId, longitude,
                latitude, radius);
        releaseResources();
        AdTimerManager.getInstance().cancelTimer(startTime);
        rewardController.destroy();
        if (adHolder != null) {
            adHolder.release();
        }
    }

    /**
     * Back press only shows a tip; closing goes through the overlay or template actions.
     */
    @Override
    public void onBackPressed() {
        handleSkip();
    }

    /**
     * Also mutes the controller's content so it stays silent while in the background.
     */
    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        rewardController.pauseRender();
        rewardController.setMuted(true);
    }

    /**
     * Does nothing while a dialog is showing or after an error; a pending resume first restarts
     * the player at pausePosition.
     */
    @Override
    public void onResume() {
        if (this.dialogShowing || this.closing) {
            return;
        }
        if (this.pendingResume && this.videoView != null) {
            this.pendingResume = false;
            this.videoView.stopPlayback();
            this.videoView.seekTo(pausePosition);
        }

        // In download mode the controller's content resumes with the current mute state instead of
        // the video.
        if (!rewardController.isDownloadMode()) {
            if (videoView != null) {
                videoView.resume();
            }
        } else {
            rewardController.startRender();
            rewardController.setMuted(muted);
        }
    }

    /**
     * Moves to the controller's play state: hide false pauses the video, the tip shows the reason,
     * and the close button appears at once or after delaySeconds.
     */
    private void applyState(boolean hide, int reason) {
        try {
            this.skipped = hide;
            if (!hide && videoView != null) {
                videoView.pause();
            }
            if (templateView != null) {
                templateView.startRender();
            }
            if (rewardController != null) {
                // e.g. delaySeconds 3 posts the close button 3000 ms later; if the page was
                // touched but never loaded it is shown immediately as well.
                if (delaySeconds > 0L) {
                    if (!pageLoaded && pageEverTouched) {
                        rewardController.showCloseButton();
                    } else {
                        rewardController.hideCloseButton();
                    }
                    hideEndView();
                    rewardController.showPlayState();
                    rewardController.showTip(reason);
                    // 延迟显示关闭按钮
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardController.showCloseButton();
                        }
                    }, delaySeconds * 1000L);
                } else {
                    hideEndView();
                    rewardController.showPlayState();
                    rewardController.showTip(reason);
                    rewardController.showCloseButton();
                }
            }
        } catch (Exception e) {
            Logger.e(ByteDecoderAlt.decode(new byte[]{}, 40), StringDecryptor.decrypt(new byte[]{}, 69) + e.getMessage());
        }
    }

    /**
     * Opens the ad's web page at the current position; returnIsEnd is true only without the
     * call-to-action and after an error or the end report.
     */
    private void applyPlayState(boolean showCta, int reason) {
        String behaviourId = ByteDecoderAlt.decode(new byte[]{}, 139);
        boolean returnIsEnd = !showCta && (closing || ended);
        // The end-of-play behaviour id replaces the default only when playback ended normally
        // without an error.
        if (ended && !closing) {
            behaviourId = ByteDecoderAlt.decode(new byte[]{}, 111);
        }
        int currentPlayPosition = videoView == null ? (int) this.currentPosition : videoView.getCurrentPosition();

        AdJumpHelper2.openWebViewPage(context, adModel, false, false,
                backUrlInfo, sourceId, -1, 1, sourceType, returnIsEnd,
                behaviourId, currentPlayPosition,
                showCta, reason);
    }

    // 关闭激励视频，关闭页面
    public void closeAd(boolean background) {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClose();
        }
        int currentPlayPosition;
        if (videoView == null) {
            currentPlayPosition = 0;
        } else {
            currentPlayPosition = videoView.getCurrentPosition();
        }
        // background false sends the simple close report; true sends the duration report with a
        // behaviour id chosen as in applyPlayState.
        if (!background) {
            AdReportUtils.reportAdSimple(adModel, sourceId,
                    requestId, 1, currentPlayPosition, 7);
        } else {
            String behaviourId = ByteDecoderAlt.decode(new byte[]{}, 103);
            if (ended && !closing) {
                behaviourId = ByteDecoderAlt.decode(new byte[]{}, 156);
            }
            AdReportUtils.reportAdWithDurations(adModel, sourceId,
                    requestId, -1, currentPlayPosition, 16, behaviourId, -1, null);
        }
        AdTimerManager.getInstance().cancelTimer(startTime);
        releaseResources();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Fills the header from the ad: title text and logo image, a default cover when the template
     * gives none, and the same title and logo for the controller.
     */
    private void bindTitleViews(ViewBase contentContainer, AdItem adItem, Context context) {
        ViewBase header = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 62));
        if (header != null) {
            ViewBase titleChild = header.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 0));
            if (titleChild instanceof NativeText) {
                titleText = (NativeText) titleChild;
            }
            ViewBase titleImg = header.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 32));
            if (titleImg instanceof NativeImage) {
                titleImage = (NativeImage) titleImg;
            }
        }

        String titlePrefix = adItem.getBrandName();
        String titleContent = adItem.getTitle();
        if (titleContent == null) {
            titleContent = "";
        }
        Bitmap cachedLogo = DiskCache.getInstance().getBitmap(adItem.getIconUrl());
        // 没有图标时，把截短的前缀拼到标题前
        if (cachedLogo == null && !TextUtils.isEmpty(titlePrefix)) {
            if (AdUtils.containsMultiByte(titlePrefix)) {
                if (titlePrefix.length() > 4) {
                    titlePrefix = titlePrefix.substring(0, 4);
                }
            } else if (titlePrefix.length() > 8) {
                titlePrefix = titlePrefix.substring(0, 8);
            }
            titleContent = titlePrefix + titleContent;
        }
        setTitleAndImage(titleContent, cachedLogo);

        ViewBase coverVirtualView = null;
        if (header != null) {
            coverVirtualView = header.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 186));
        }
        if (coverVirtualView instanceof NativeImage) {
            NativeImage image = (NativeImage) coverVirtualView;
            coverImage = image;
            if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                image.setImageDrawable(ImageAssetLoader.loadDrawable(context,
                        ByteDecoderAlt.decode(new byte[]{}, 172)), true);
            }
        }
        rewardController.setLogoAndText(titleContent, cachedLogo);
    }

    /**
     * Must run before playback; bindViews below also starts the video through bindAdInfo.
     */
    @Override
    public void loadAd(AdItem adItem, BackUrlInfo backUrlInfo, String sourceId, int sourceType, int channel, boolean mute) {
        this.adModel = adItem;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        this.requestId = adItem.getRequestId();
        this.sourceType = sourceType;
        this.isDownloadAd = AdDisplayUtils.isSpecialType(adItem);
        this.muted = mute;
        if (adItem != null) {
            if (adItem.getAdDetail() != null && context != null) {
                // A countdown overlay is used only when the overlay type is 1 and skipping is not
                // disabled.
                if (adItem.getAdDetail().getOverlayType() == 1 && adItem.getAdDetail().getDisableSkip() != 1) {
                    overlayView = new CountdownAdOverlay(context, adItem.getAdDetail().getCountdownDelay());
                } else {
                    overlayView = new DefaultAdOverlay(context);
                }
                // 是否在开始播放时静音
                this.muted = adItem.getAdDetail().isMuteOnStart();
            }
            if (overlayView != null) {
                overlayView.bindAd(adItem);
            }
        }

        resetPlayable();

        AdConfig adConfig = adItem.getAdDetail();
        if (adConfig != null) {
            // Portrait is bit 3 of the config flags.
            this.isPortrait = AdJumpHelper2.extractBit(adConfig.getFlags(), 3) == 1;
            this.triggerPercent = adConfig.getTriggerPercent();
            this.checkInterval = adConfig.getCheckInterval();
            adConfig.getMaxRetry();
            this.rewardSeconds = adConfig.getRewardSeconds();
            this.delaySeconds = adConfig.getCloseDelay();
            this.allowSkip = adConfig.isAllowSkip();
            // bindAdInfo can still force this to 0 later in bindViews.
            this.rewardState = adConfig.getRewardState();
            this.muted = adConfig.isMuteOnStart();
        }

        rewardController.bindAd(adItem, sourceId, backUrlInfo, sourceType, channel);

        bindViews(adItem, null, context);
        rewardController.setDownloadAd(isDownloadAd);
        rewardController.setSpecial(isSpecial);
        rewardController.setMuted(muted);
        if (videoView != null) {
            videoView.setMuted(muted);
        }
        // Page callbacks: the special scene only resets pageTouched on load and reports clicks
        // itself, while other scenes record the load and report it once per listener.
        rewardController.setListener(new WebViewCallback() {
            private boolean loggedOnce = false;

            @Override
            public void onPageLoaded(String url) {
                if (isSpecial) {
                    pageTouched = false;
                } else {
                    pageLoaded = true;
                    if (!loggedOnce) {
                        AdReportUtils.reportPageEvent(adModel, ByteDecoderAlt.decode(new byte[]{}, 37), sourceId, "");
                        loggedOnce = true;
                    }
                }
            }

            @Override
            public void onPageTouch() {
                pageTouched = true;
                pageEverTouched = true;
            }

            @Override
            public void onPageClick(int clickArea, boolean isClickSuccess,
                                    ApiConstants.ClickSource clickSource) {
                if (isSpecial) {
                    // Page clicks carry no coordinates, so -999 is sent for each point.
                    AdClickParams clickParams = new AdClickParams().setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999)
                            .setOffsetX(0.0).setOffsetY(0.0).setClickScene(6).setClickMode(1).setSlotKey(clickSource);
                    reportAction(clickParams, false, "", -1);
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdClick();
                    }
                }
            }

            @Override
            public void onPageError() {
            }
        });
        rewardController.show();
    }

    /**
     * Opens the landing page only from a live Activity, using the last touch as the down point,
     * and reports the click with action -2.
     */
    private void openLandingPage(AdClickParams params) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean showClose = params.jumpType == 2;
            params.setSourceId(sourceId).setRequestId(requestId)
                    .setBackUrlInfo(backUrlInfo).setChannel(1)
                    .setSourceType(sourceType).setDownX(lastRawX).setDownY(lastRawY)
                    .setOffsetY(0.0).setOffsetX(0.0).setShowClose(showClose);
            adModel.markClicked();
            AdJumpHelper.openAd(context, adModel, params);
            reportAction(params, false, ByteDecoderAlt.decode(new byte[]{}, 48), -2);
        }
    }

    /**
     * The only shown caller passes null adParams, so both adParams branches are skipped there.
     */
    private void bindViews(AdItem adItem, AdParams adParams, Context context) {
        if (adParams != null) {
            sourceId = adParams.getSourceAppend();
        }
        if (adParams != null) {
            adParams.getVideoPolicy();
        }
        // Every binding below needs the holder's view to be an IContainer with a virtual root.
        View view = adHolder.getView();
        if (view instanceof IContainer) {
            ViewBase contentContainer = ((IContainer) view).getVirtualView();
            if (contentContainer != null) {
                endView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 82));
                if (endView != null) {
                    endView.setVisibility(1);
                }

                rewardController.bindViews(this, contentContainer);
                // The video view found here is the one bindAdInfo later starts; setMaterialTag
                // runs twice and the video tag call comes last.
                ViewBase videoVirtualView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 54));
                if (videoVirtualView instanceof NativeVideoView) {
                    videoView = (NativeVideoView) videoVirtualView;
                    videoView.setPlayable(true);
                    MaterialInfo materialInfo = adItem.getFeedback();
                    if (materialInfo != null) {
                        videoView.setMaterialTag(materialInfo.getMaterialId());
                        videoView.setFileSize(materialInfo.getFileSize());
                    }
                    videoView.setTitle(adItem.getVideoTitle());
                    videoView.setMaterialTag(adItem.getVideoTag());
                    if (!allowSkip) {
                        videoView.setEndCardEnabled(false);
                    }
                    videoView.setControlsVisible(true);
                    videoView.setMuted(muted);
                }

                // Only ad style 4 keeps the sound button; it falls back to built-in images when
                // either configured text is empty and applies bitmaps only when both load.
                boolean isStyleInteract = AdReportUtils.getAdStyle(adItem) == 4;
                // 初始化静音按钮
                ViewBase soundButtonView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 83));
                if (soundButtonView instanceof AdStateImageView) {
                    soundButton = (AdStateImageView) soundButtonView;
                    if (isStyleInteract) {
                        String hasSoundImage = soundButton.getFirstText();
                        String mutedImage = soundButton.getSecondText();
                        if (com.vivo.advv.TextUtils.isEmpty(hasSoundImage) || com.vivo.advv.TextUtils.isEmpty(mutedImage)) {
                            hasSoundImage = ByteDecoderAlt.decode(new byte[]{}, 224);
                            mutedImage = StringDecryptor.decrypt(new byte[]{}, 141);
                        }
                        Bitmap hasSound = ImageAssetLoader.loadBitmap(context, hasSoundImage);
                        Bitmap mute = ImageAssetLoader.loadBitmap(context, mutedImage);
                        if (hasSound != null && mute != null) {
                            soundButton.setBitmaps(new Bitmap[]{hasSound, mute});
                        }
                        if (muted) {
                            soundButton.showFirstImage();
                        } else {
                            soundButton.showSecondImage();
                        }
                    } else {
                        soundButtonView.setVisibility(2);
                    }
                }

                bindTitleViews(contentContainer, adItem, context);

                // 视频状态
                initStateViews(contentContainer);

                // 详情
                bindDetailText(contentContainer, adItem);

                // 评分、图标等
                bindInfoViews(contentContainer, adItem, context);

                rewardController.fillData(context);
                ViewBase adTagView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 235));
                if (adTagView instanceof AdTextView) {
                    infoView = (AdTextView) adTagView;
                    infoView.bindAd(adItem);
                }

                // Reported after the data is filled in, before the template view is bound.
                rewardController.reportExpose();
                ViewBase templateVirtualView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 251));
                if (templateVirtualView instanceof NativeRenderView) {
                    templateView = (NativeRenderView) templateVirtualView;
                    templateId = templateView.getTemplateId();
                    templateView.bindListener(this);
                    ViewBase bindTarget = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 250));
                    templateView.bind(adModel, bindTarget);
                }
            }
            // Event registration, attaching the view and starting playback all need a VafContext.
            if (adHolder != null) {
                VafContext vafContext = adHolder.getVafContext();
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    bindAdInfo(adItem);
                }
            }
        }
    }

    /**
     * 视频点击跳转
     */
    public void performClick(int x, int y, int action, AdItem ad, ApiConstants.ClickSource clickSource) {
        boolean flag = DownloadFlagUtil.isDirectDownload(ad);
        if (action == 505) {
            performClick(new AdClickParams().setAutoDownload(flag).setClickScene(4).setAreaType(1).setClickMode(1)
                    .setUpX(x).setUpY(y).setSlotKey(clickSource), false, action, adListener);
            verifyReward();
        } else {
            openLandingPage(new AdClickParams().setAutoDownload(flag).setClickScene(4).setAreaType(1).setClickMode(1)
                    .setUpX(x).setUpY(y).setSlotKey(clickSource));
        }

        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick();
        }
    }

    /**
     * Ends playback: with no end page URL, download ads get applyState, web ads open a page and
     * close, and others show the controller's end page.
     */
    private void finishPlay(AdItem adItem) {
        if (templateView != null) {
            templateView.stopRender();
        }
        adFinished = true;
        if (TextUtils.isEmpty(adItem.getEndPageUrl())) {
            releaseVideoView();
            if (isDownloadAd) {
                applyState(true, 2);
            } else if (adItem.isWebAd()) {
                applyPlayState(true, 2);
                closeAd(true);
            } else {
                if (endView != null) {
                    endView.setVisibility(2);
                }
                rewardController.showEndPage();
                AdReportUtils.reportPageEvent(adItem, ByteDecoderAlt.decode(new byte[]{}, 58), sourceId, "");
            }
        } else {
            // An end page URL is opened as a web page and the ad closes with the foreground
            // report.
            releaseVideoView();
            AdJumpHelper2.openWebViewPage(getContext(), adItem, false, false, backUrlInfo, sourceId,
                    -1, 1, sourceType, false, "", -1, false);
            closeWithReport();
        }
    }

    /**
     * All three countdown views start at visibility 2; the skip text gets a default when the
     * template leaves it empty.
     */
    private void initStateViews(ViewBase contentContainer) {
        ViewBase skipView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 127));
        if (skipView instanceof NativeText) {
            skipView.setVisibility(2);
            skipText = (NativeText) skipView;
            if (com.vivo.advv.TextUtils.isEmpty(skipText.getText())) {
                skipText.setText(ByteDecoderAlt.decode(new byte[]{}, 137));
            }
        }
        ViewBase dividerView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 246));
        if (dividerView instanceof NativeLine) {
            dividerView.setVisibility(2);
            divider = (NativeLine) dividerView;
        }
        ViewBase timerView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 2));
        if (timerView instanceof NativeText) {
            timerView.setVisibility(2);
            timerText = (NativeText) timerView;
        }
    }

    /**
     * Without a bitmap the title image goes to visibility 2; an empty title leaves the template
     * text as is.
     */
    public void setTitleAndImage(String title, Bitmap bitmap) {
        if (bitmap != null) {
            if (titleImage != null) {
                titleImage.setBitmap(bitmap);
            }
        } else if (titleImage != null) {
            titleImage.setVisibility(2);
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * With link info the rating is limited to 4 to 5 and empty fields are filled; without it five
     * info views go to visibility 2.
     */
    private void bindInfoViews(ViewBase contentContainer, final AdItem ad, Context context) {
        LinkInfo appInfo = ad.getLinkInfo();
        ViewBase ratingBar = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 36));
        ViewBase scoreText = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 120));
        ViewBase extraView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 88));
        ViewBase downloadCountView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 21));
        ViewBase iconImage = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 38));
        if (appInfo != null) {
            float appScore = 5.0F;
            float minScore = 4.0F;
            // 评分限制在 4 到 5 之间
            if (appInfo != null) {
                appScore = appInfo.getRating();
                // e.g. 3.2 becomes 4.0, 4.6 stays, 5.3 becomes 5.0.
                if (appScore < minScore) {
                    appScore = minScore;
                }
                if (appScore > 5.0F) {
                    appScore = 5.0F;
                }
            } else {
                appScore = minScore;
            }
            if (ratingBar instanceof RatingView) {
                ((RatingView) ratingBar).setRating(appScore);
            }
            if (scoreText instanceof NativeText) {
                NativeText scoreTextView = (NativeText) scoreText;
                if (com.vivo.advv.TextUtils.isEmpty(scoreTextView.getText())) {
                    scoreTextView.setText(String.valueOf(appScore));
                }
            }
            if (downloadCountView instanceof NativeText) {
                NativeText countTextView = (NativeText) downloadCountView;
                if (com.vivo.advv.TextUtils.isEmpty(countTextView.getText())) {
                    String downloadText = appInfo.getDownloadText();
                    if (!com.vivo.advv.TextUtils.isEmpty(downloadText)) {
                        countTextView.setText(downloadText + StringDecryptor.decrypt(new byte[]{}, 155));
                    }
                }
            }
            if (iconImage instanceof NativeImage) {
                NativeImage iconImageView = (NativeImage) iconImage;
                if (com.vivo.advv.TextUtils.isEmpty(iconImageView.getSrc())) {
                    iconImageView.setImageDrawable(ImageAssetLoader.loadDrawable(context,
                            ByteDecoderAlt.decode(new byte[]{}, 177)), true);
                }
            }
        } else {
            if (ratingBar != null) {
                ratingBar.setVisibility(2);
            }
            if (scoreText != null) {
                scoreText.setVisibility(2);
            }
            if (extraView != null) {
                extraView.setVisibility(2);
            }
            if (downloadCountView != null) {
                downloadCountView.setVisibility(2);
            }
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
    }

    /**
     * 绑定视频至页面上
     */
    private void bindAdInfo(AdItem adItem) {
        MaterialInfo materialInfo = adItem.getFeedback();
        videoUrl = "";
        if (materialInfo != null) {
            String playUrl = materialInfo.getFileUrl();
            videoUrl = playUrl;
            if (!TextUtils.isEmpty(playUrl) && videoView != null) {
                videoView.setMaterialTag(materialInfo.getMaterialId());
                videoView.setFileSize(materialInfo.getFileSize());
                videoView.setTitle(adItem.getVideoTitle());
                videoView.setMaterialTag(adItem.getVideoTag());
                videoView.setVideoUrl(playUrl);
                videoView.setMuted(muted);
                videoView.setPlayerListener(playerListener);
                videoView.play();
                videoView.start();
            }
        }
        // Any ad other than type 9 with a video URL falls back to rewardState 0, reporting
        // exposure from the progress timer.
        if (adItem.getAdType() != 9 || TextUtils.isEmpty(videoUrl)) {
            rewardState = 0;
        }
    }

    /**
     * Without detail info six views go to visibility 2; otherwise only views the template left
     * empty are filled from the link info.
     */
    private void bindDetailText(ViewBase contentContainer, final AdItem ad) {
        ViewBase developerView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 216));
        ViewBase versionView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 46));
        ViewBase sizeView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 191));
        ViewBase labelView = contentContainer.findViewBaseByName(ByteDecoderAlt.decode(new byte[]{}, 129));
        ViewBase noteView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 247));
        ViewBase descriptionView = contentContainer.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 78));
        if (!AdTypeChecker.hasDetailInfo(ad)) {
            if (developerView != null) {
                developerView.setVisibility(2);
            }
            if (versionView != null) {
                versionView.setVisibility(2);
            }
            if (sizeView != null) {
                sizeView.setVisibility(2);
            }
            if (labelView != null) {
                labelView.setVisibility(2);
            }
            if (noteView != null) {
                noteView.setVisibility(2);
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(2);
            }
            return;
        }
        LinkInfo appInfo = ad.getLinkInfo();
        if (developerView instanceof NativeText) {
            NativeText textView = (NativeText) developerView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                textView.setText(appInfo.getDeveloper());
            }
        }
        if (versionView instanceof NativeText) {
            NativeText textView = (NativeText) versionView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                textView.setText(ByteDecoderAlt.decode(new byte[]{}, 253) + appInfo.getVersion());
            }
        }
        if (sizeView instanceof NativeText) {
            NativeText textView = (NativeText) sizeView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                // Integer division by 1024, e.g. 5242880 becomes 5120.
                textView.setText(appInfo.getSize() / 1024L + StringDecryptor.decrypt(new byte[]{}, 250));
            }
        }
        if (labelView instanceof NativeText) {
            NativeText textView = (NativeText) labelView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                textView.setText(ByteDecoderAlt.decode(new byte[]{}, 170));
            }
        }
        if (noteView instanceof NativeText) {
            NativeText textView = (NativeText) noteView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                textView.setText(ByteDecoderAlt.decode(new byte[]{}, 79));
            }
        }
        if (descriptionView instanceof NativeText) {
            NativeText textView = (NativeText) descriptionView;
            if (com.vivo.advv.TextUtils.isEmpty(textView.getText())) {
                textView.setText(appInfo.getDescription());
            }
        }
    }

    /**
     * A new dialog is built for each call; its listener pauses playback on show and resumes on
     * dismiss.
     */
    private void showDialog(int actionType) {
        if (adModel == null) {
            return;
        }
        FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), adModel, sourceId);
        dialog = feedbackDialog;
        if (dialogListener != null) {
            feedbackDialog.setListener(dialogListener);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show(actionType);
        }
    }

    /**
     * Jumps through the callback only from a live Activity and reports with the caller's action
     * code.
     */
    private void performClick(AdClickParams params, boolean isAuto, int action, AdJumpHelper.AdActionCallback listener) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean showClose = params.jumpType == 2;
            params.setSourceId(sourceId).setRequestId(requestId)
                    .setBackUrlInfo(backUrlInfo).setChannel(1)
                    .setSourceType(sourceType).setShowClose(showClose);
            adModel.markClicked();
            AdJumpHelper.openAdWithCallback(context, adModel, params, listener);
            reportAction(params, isAuto, "", action);
        }
    }

    /**
     * 浮层点击事件
     */
    public void onVideoClick(int rawClickX, int rawClickY, int action, AdItem ad, ApiConstants.ClickSource clickSource) {
        boolean canDownload = DownloadFlagUtil.isButtonDirectDownload(ad);
        if (action == 503) {
            performClick(new AdClickParams().setUpX(rawClickX).setUpY(rawClickY).setClickScene(4).setAreaType(1)
                    .setClickMode(1).setSlotKey(clickSource).setAutoDownload(canDownload), false, action, adListener);
            verifyReward();
        } else {
            openLandingPage(new AdClickParams().setUpX(rawClickX).setUpY(rawClickY).setClickScene(4).setAreaType(2)
                    .setClickMode(2).setSlotKey(clickSource).setAutoDownload(canDownload));
        }

        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick();
        }
    }

    public void showTipText(String text) {
        if (tipView != null) {
            tipView.showText(text);
        }
    }

    // 显示剩余秒数
    public void showCountdownHint(long totalSeconds, long currentSeconds) {
        if (totalSeconds >= 0L && currentSeconds >= 0L) {
            if (timerText != null) {
                if (timerText.getVisibility() != 1) {
                    timerText.setVisibility(1);
                }
                timerText.setText(ByteDecoderAlt.decode(new byte[]{}, 102) + (totalSeconds - currentSeconds)
                        + StringDecryptor.decrypt(new byte[]{}, 173));
            }
        }
    }

    /**
     * Template taps, slides and area clicks all go through openAdWithRule; they differ in slot key
     * and, for area clicks, -999 coordinates.
     */
    @Override
    public void onTemplateClick(ViewBase view, boolean isAuto, String pkgName, int downX, int downY, int upX, int upY) {
        AdClickParams params = new AdClickParams();
        params.setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY).setSlotKey(ApiConstants.ClickSource.SURFACE);
        openAdWithRule(null, params, pkgName, templateId, adListener);
    }

    @Override
    public void onTemplateSlide(ViewBase view, boolean isAuto, String pkgName, int type, double distance,
                                int downX, int downY, int upX, int upY) {
        AdClickParams params = new AdClickParams();
        params.setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY).setSlotKey(ApiConstants.ClickSource.WIDGET);
        openAdWithRule(null, params, pkgName, templateId, adListener);
    }

    @Override
    public void onTemplateAreaClick(ViewBase view, AdDisplayRule rule, boolean isAuto) {
        String actionName = VafLayoutUtils.getActionParamValue(view);
        AdClickParams params = new AdClickParams();
        params.setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999).setSlotKey(ApiConstants.ClickSource.WIDGET);
        openAdWithRule(rule, params, actionName, templateId, adListener);
    }

    /**
     * The listener is told of the click before the Activity check, so it fires even when no jump
     * happens.
     */
    private void openAdWithRule(AdDisplayRule rule, AdClickParams params, String pkgName, String templateId,
                                AdJumpHelper.AdActionCallback listener) {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            params.setClickScene(-1).setAreaType(-1).setSourceId(sourceId).setRequestId(requestId)
                    .setBackUrlInfo(backUrlInfo).setChannel(1).setSourceType(sourceType).setShowClose(false);
            adModel.markClicked();
            // Stored before reporting so the report carries this jump's index.
            lastClickId = AdJumpHelper.openAdWithCallback(context, adModel, params, listener);
            reportRuleClick(rule, params, pkgName, ByteDecoderAlt.decode(new byte[]{}, 251), -1, templateId);
        }
    }

    /**
     * Marks the click in the timer for this exposure, sends click tracking with the given rule and
     * then the action report.
     */
    public void reportRuleClick(AdDisplayRule rule, AdClickParams params, String pkgName, String clickAction,
                                int type, String templateId) {
        AdTimerManager.getInstance().markClicked(startTime);
        AdTrackingReporter.reportAdWithModel(adModel, ApiConstants.AdPositionType.CLICK,
                params.downX, params.downY, params.upX, params.upY, -999, -999, -999, -999,
                rule, sourceId, params.extraParam, null);
        params.setSourceId(sourceId).setIndex(lastClickId).setRequestId(requestId).setChannel(1);
        AdReportUtils.reportAdAction(adModel, params, pkgName,
                String.valueOf(JsonParser2.AdConfig.appId), clickAction, type, templateId);
    }

    /**
     * Like reportRuleClick, but builds its display rule from the ad's main item and the
     * parameters' start and end values.
     */
    public void reportAction(AdClickParams params, boolean auto,
                             String pkgName, int action) {
        AdTimerManager.getInstance().markClicked(startTime);
        AdDisplayRule displayRule = new AdDisplayRule(adModel.getMainItem());
        displayRule.setStartValue(params.startValue);
        displayRule.setEndValue(params.endValue);
        AdTrackingReporter.reportAdWithModel(adModel, ApiConstants.AdPositionType.CLICK,
                params.downX, params.downY, params.upX, params.upY, -999, -999, -999, -999,
                displayRule, sourceId, params.extraParam, null);
        Map<String, String> extraMap = new HashMap<>();
        if ((action == 3 || action == 4 || action == 505 || action == 503) && adModel != null
                && adModel.getAdDetail() != null && adModel.getAdDetail().getOverlayType() == 1) {
            List<AdMaterial> assetsList = adModel.getAdDetail().getItemList();
            if (assetsList != null && assetsList.size() > 0) {
                AdMaterial assets = assetsList.get(0);
                if (assets != null) {
                    int area = assets.getArea();
                    if (action != 505 && action != 503) {
                        if (area > 0) {
                            extraMap.put(ByteDecoderAlt.decode(new byte[]{}, 97), String.valueOf(area));
                        }
                    } else if (area >= 10) {
                        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 200), String.valueOf(10));
                    }
                }
            }
        }
        if (action == 505) {
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 77), String.valueOf(0));
        } else if (action == 503) {
            extraMap.put(ByteDecoderAlt.decode(new byte[]{}, 208), String.valueOf(1));
        }
        params.setIndex(lastClickId).setSourceId(sourceId).setRequestId(requestId).setChannel(1);
        AdReportUtils.reportAdEventFlagged(adModel, -1, params,
                String.valueOf(JsonParser2.AdConfig.appId), auto, pkgName, -999);
    }

    @Override
    public void onStop() {
    }
}
