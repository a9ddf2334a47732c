/*
 * Shows an ad's first image keyword as a still picture in an AdWidgetView and simulates video
 * playback with a one-second timer; no media is decoded in this class. bindAdInfo loads the image,
 * and on success reports onVideoReady, starts playback and starts the timer. A single-thread
 * scheduler ticks every 1000 ms and posts work to a main-looper Handler. Each tick either reports
 * progress and advances mCurrentPosition by 1000, or calls onPlayComplete once the position equals
 * mDurationMs. mPlayerState uses numeric codes: 1 initial, 4 playing, 5 paused, 6 resumed, 10
 * completed, 11 stopped. Pause, resume and window-focus changes move between these states and stop
 * or restart the timer. Static accessors give the anonymous runnables access to the private
 * fields.
 */
package com.vivo.mobilead.video;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayerView extends BaseVideoView{

    private static final String TAG = VideoPlayerHolder.class.getSimpleName();

    private AdItem mAdInfo;

    /**
     * Collects the fields sent in the completion report. adItem and token are filled by
     * bindAdInfo, and the rest by onPlayComplete.
     */
    private PlayStats mStats;

    /**
     * 当前播放进度-毫秒
     */
    private int mCurrentPosition;

    /**
     * Ad length in milliseconds, taken from getMaxCount() seconds. It stays 0 when the ad has no
     * detail, and the timer completes when the position equals it exactly.
     */
    private int mDurationMs;

    /**
     * Holds the larger of getMinCount() and mDurationMs, as computed in bindAdInfo.
     */
    private int mMaxPlayDuration;

    /**
     * Starts at 1. Only 4 and 6 count as playing, and only 5 can be resumed.
     */
    private int mPlayerState = 1;

    /**
     * Bound to the main looper so that timer ticks, which run on the scheduler thread, hand view
     * changes and callbacks back to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoMediaCallback mMediaCallback;

    /**
     * 线程池
     */
    private ScheduledExecutorService mScheduler;

    private AdWidgetView mAdView;

    /**
     * 按下时的Y坐标
     */
    private float mTouchDownY;

    /**
     * 重新获得焦点时是否恢复播放
     */
    private boolean mResumeOnFocus = true;

    /**
     * 默认时长-秒
     */
    private int mDefaultDurationSec = 15;

    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
    }

    @Override
    public void setNeedLooper(boolean isLooper) {
    }

    @Override
    public void initView() {
        //ImageView & text
        mAdView = new AdWidgetView(getContext());
        // -1 is MATCH_PARENT, so the image widget fills this view in both directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mAdView.setLayoutParams(layoutParams);

        // Clicks on the widget are turned into this view's own performClick, so a click listener
        // set on the player receives them.
        mAdView.setOnADWidgetClickListener(new WidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickParams adParams) {
                performClick();
            }
        });

        addView(mAdView);

        setBackgroundColor(Color.BLACK);

        mStats = new PlayStats();

        initLoadingView();
    }

    /**
     * 外界传递活动信息
     */
    @Override
    public void bindAdInfo(AdItem info) {
        // Requires initView to have run first, because mStats is created there and is written
        // without a null check.
        mAdInfo = info;
        mStats.adItem = info;
        mStats.token = info.getToken();

        AdAppInfo image = info.getImageInfo();
        String url = "";
        // Only the first keyword is used as the image URL; without one, nothing is loaded and
        // playback is never started from this method.
        if (image != null && image.getKeywords() != null && image.getKeywords().size() > 0) {
            url = image.getKeywords().get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().load(url, new ImageCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    getAdWidget(VideoPlayerView.this).setImageBitmap(bitmap);
                    if(getMediaCallback(VideoPlayerView.this) != null){
                        getMediaCallback(VideoPlayerView.this).onVideoReady();
                    }
                    // startProgressTimer returns early once a scheduler exists, so the repeated
                    // call from startPlayback's posted runnable does not create a second timer.
                    startPlayback();
                    startProgressTimer();
                }

                @Override
                public void onLoadFailed(VivoAdError e) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 30), StringDecryptor.decrypt2(new byte[]{}, 146) + e.getErrorMsg());
                    if(getMediaCallback(VideoPlayerView.this) != null){
                        // A failed image load is reported through onVideoError with the loader's
                        // message, and playback is not started.
                        getMediaCallback(VideoPlayerView.this).onVideoError(40214, 0, e.getErrorMsg());
                    }
                }
            });
        }

        AdConfig adDetail = info.getAdDetail();
        if (adDetail != null) {
            // Example: getMaxCount() 15 and getMinCount() 10 give mDurationMs 15000, and
            // mMaxPlayDuration is raised from 10 to 15000.
            mDurationMs = adDetail.getMaxCount() * 1000;
            mMaxPlayDuration = adDetail.getMinCount();
            if (mMaxPlayDuration < mDurationMs) {
                mMaxPlayDuration = mDurationMs;
            }
        }
    }

    /**
     * 隐藏加载视图并标记为已停止
     */
    private void resetViewState() {
        try {
            // The state changes at once on the calling thread, while hiding the loading view and
            // releasing keep-screen-on are posted to the main thread.
            mPlayerState = 11;
            mHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            Logger.logWarning(TAG, "" + e.getMessage());
        }
    }

    /**
     * 4: 播放中，6: 恢复播放
     */
    public boolean isPlaying() {
        return mPlayerState == 4
                || mPlayerState == 6;
    }

    @Override
    public int getCurrentPosition(){
        return mCurrentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) mLastPosition;
    }

    @Override
    public int getDuration(){
        if(mAdInfo != null && mAdInfo.getAdDetail() != null){
            // With an ad detail, this also overwrites mDefaultDurationSec. Example: getMaxCount()
            // 20 returns 20000 and leaves mDefaultDurationSec at 20.
            mDefaultDurationSec = mAdInfo.getAdDetail().getMaxCount();
            return mDefaultDurationSec * 1000;
        }
        return mDefaultDurationSec;
    }

    @Override
    public void setMediaCallback(VideoMediaCallback callback) {
        mMediaCallback = callback;
    }

    public void onPlayComplete() {
        // The listener's onVideoCompletion is called while the state is 10. stop() at the end then
        // moves the state to 11.
        mPlayerState = 10;

        if (mMediaCallback != null) {
            mMediaCallback.onVideoCompletion();
        }

        PlayStats stats = mStats;
        stats.status = 1;
        stats.context = getContext();
        stats.playPosition = mCurrentPosition;
        stats.duration = mDurationMs;
        // Sends the play report with status 1, and with the position and duration in milliseconds
        // as captured into mStats just above.
        AdReportUtils.reportPlayState(stats.context, stats.adItem, stats.sourceAppend, stats.sceneType, 1,
                stats.playPosition, stats.duration, stats.extra, null, stats.token);

        stop();
    }

    /**
     * 开始播放：回调开始，隐藏加载视图并启动进度计时
     */
    public void startPlayback() {
        // Posted to the main handler, so it may be called from any thread, for example from the
        // image loader callback.
        mHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if(getMediaCallback(VideoPlayerView.this) != null){
                        getMediaCallback(VideoPlayerView.this).onVideoStart();
                    }
                    // Setting state 4 is what later allows pausePlayback to act.
                    mPlayerState = 4;
                    loadingView.setVisibility(GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 113), "" + e.getMessage());
                }
            }
        });
    }

    private long mLastPosition;

    /**
     * 循环发生过程消息
     */
    public void startProgressTimer() {
        // Keeps a single scheduler alive. stopProgressTimer clears the field, which lets a later
        // resume start a new one.
        if (mScheduler != null) {
            return;
        }
        mScheduler = Executors.newSingleThreadScheduledExecutor();
        // The initial delay is 0, so the first tick runs immediately and reports position 0 before
        // advancing.
        mScheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (mScheduler == null || mScheduler.isShutdown()) {
                    stop();
                }

                // The position is read on the scheduler thread but advanced on the main thread.
                // With mDurationMs 15000, ticks report 0 through 14000, and the sixteenth tick
                // completes. With mDurationMs 0, the first tick completes.
                if(getPlayPosition(VideoPlayerView.this) == getDurationMs(VideoPlayerView.this)){
                    getHandler(VideoPlayerView.this).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayComplete();
                            getHandler(VideoPlayerView.this).removeCallbacks(this);
                        }
                    });
                } else {
                    getHandler(VideoPlayerView.this).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if(getMediaCallback(VideoPlayerView.this) != null){
                                getMediaCallback(VideoPlayerView.this).onVideoProgress(getPlayPosition(VideoPlayerView.this), getDuration());
                                // The position advances only while a media callback is set;
                                // without one it stays put and completion is reached only when
                                // mDurationMs is 0.
                                setPlayPosition(VideoPlayerView.this, getPlayPosition(VideoPlayerView.this) + 1000);
                            }
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 结束循环
     */
    public void stopProgressTimer() {
        try {
            if (mScheduler != null) {
                // shutdownNow stops any further ticks. Runnables that were already posted to the
                // handler can still run once.
                mScheduler.shutdownNow();
                mScheduler = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean mIntercept){
        // On ACTION_UP without interception, a vertical move of more than 5 dp consumes the event
        // so it is not treated as a click. Example: at density 3, the threshold is 15 px, so a 20
        // px drag is swallowed. Every other case returns false and lets the view handle the event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        mTouchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upY = event.getY();
                        if(!mIntercept){
                            if(Math.abs(upY - mTouchDownY) > DensityUtils.dip2px(getContext(), 5.0F)){
                                return true;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Resumes only if the player was playing when focus was lost, so a user-paused or
            // finished player stays as it is.
            if (mResumeOnFocus) {
                resumePlayback();
            }
        } else {
            // Recorded before calling pausePlayback, whose posted work will change the state to 5.
            mResumeOnFocus = isPlaying();
            pausePlayback();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pausePlayback() {
        mHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Pausing applies only from state 4 or 6; in any other state the call does
                    // nothing.
                    if (getPlayerState(VideoPlayerView.this) == 4 || getPlayerState(VideoPlayerView.this) == 6) {
                        if (getMediaCallback(VideoPlayerView.this) != null) {
                            getMediaCallback(VideoPlayerView.this).onVideoPause();
                        }
                        loadingView.setVisibility(GONE);
                        // State 5 is the only state from which resumePlayback restarts the timer.
                        setPlayerState(VideoPlayerView.this, 5);
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 136), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * 停止播放并重置状态
     */
    @Override
    public void stop() {
        // Stops the timer before resetting the state, so no new ticks start after the state
        // becomes 11.
        mLastPosition = 0L;
        stopProgressTimer();
        resetViewState();
    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlayback() {
        mHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused player resumes. After stop() the state is 11, and this call
                    // does nothing.
                    if (getPlayerState(VideoPlayerView.this) == 5) {
                        if (getMediaCallback(VideoPlayerView.this) != null) {
                            getMediaCallback(VideoPlayerView.this).onVideoResume();
                        }
                        loadingView.setVisibility(GONE);
                        setPlayerState(VideoPlayerView.this, 6);
                        setKeepScreenOn(true);
                        // A new scheduler is created because pausePlayback cleared the previous
                        // one.
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 121), "" + e.getMessage());
                }
            }
        });
    }

    /************************************************获取属性************************************************/

    public static ScheduledExecutorService getScheduler(VideoPlayerView v) {
        // These static accessors let the anonymous runnables and callbacks read and write the
        // private fields. The setters return the value they assign.
        return v.mScheduler;
    }

    public static int getDurationMs(VideoPlayerView v) {
        return v.mDurationMs;
    }

    public static int getPlayPosition(VideoPlayerView v) {
        return v.mCurrentPosition;
    }

    public static float getTouchDownY(VideoPlayerView v) {
        return v.mTouchDownY;
    }

    public static int getPlayerState(VideoPlayerView v){
        return v.mPlayerState;
    }

    public static int setPlayerState(VideoPlayerView v, int state){
        return v.mPlayerState = state;
    }

    public static int setPlayPosition(VideoPlayerView v, int position){
        return v.mCurrentPosition = position;
    }

    public static float setTouchDownY(VideoPlayerView v, float y){
        return v.mTouchDownY = y;
    }

    public static Handler getHandler(VideoPlayerView v){
        return v.mHandler;
    }

    public static VideoMediaCallback getMediaCallback(VideoPlayerView v){
        return v.mMediaCallback;
    }

    public static AdWidgetView getAdWidget(VideoPlayerView v){
        return v.mAdView;
    }
}
