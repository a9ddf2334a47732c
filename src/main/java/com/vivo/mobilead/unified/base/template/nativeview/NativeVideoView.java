/*
 * Wraps an Android VideoView as a template node's native view and reports playback to a
 * VideoMediaCallback. Each play restarts a one-second tick on the main thread, and pause, stop,
 * completion and error cancel it. The mute choice is stored and applied to the MediaPlayer once it
 * is prepared. Play, pause and stop keep a wall-clock total of the time played.
 */
package com.vivo.mobilead.unified.base.template.nativeview;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.video.VideoMediaCallback;

/**
 * Video part of an ad template: plays the ad's video url and tells the listener about start,
 * progress (each second), pause, end and errors.
 */
public class NativeVideoView extends NativeViewBase {

    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoMediaCallback listener;
    private MediaPlayer player;
    private String url;
    private String title;
    private String materialTag;
    private int fileSize;
    /**
     * Defaults to false, so play does nothing until setPlayable(true) is called.
     */
    private boolean playable;
    private boolean muted;
    private boolean started;
    private boolean endCardEnabled = true;
    private boolean controlsVisible;
    private long startedAt;
    private long playedMs;
    private int pausePosition;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (listener != null && videoView.isPlaying()) {
                listener.onProgress(videoView.getCurrentPosition(), videoView.getDuration());
            }
            // The tick re-posts itself whether or not the video is playing, so the chain ends only
            // through removeCallbacks in pause, stopPlayback, completion or error.
            handler.postDelayed(this, 1000L);
        }
    };

    public NativeVideoView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        videoView = new VideoView(context.forViewConstruction());
        __mNative = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                // Applies a mute chosen before preparation, because applyVolume does nothing while
                // player is still null.
                applyVolume();
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion adds nothing to playedMs, and later pause or stop calls see no
                // playback, so the segment that ends here is never counted.
                handler.removeCallbacks(progressTick);
                if (listener != null) {
                    listener.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressTick);
                if (listener != null) {
                    listener.onVideoError(what, extra, url);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public void setVideoUrl(String url) {
        this.url = url;
        videoView.setVideoPath(url);
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setMaterialTag(String materialTag) {
        this.materialTag = materialTag;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndCardEnabled(boolean enabled) {
        this.endCardEnabled = enabled;
    }

    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setPlayerListener(VideoMediaCallback listener) {
        this.listener = listener;
    }

    /** Starts or goes on playing; the first start is told as the video's start. */
    public void play() {
        if (!playable) {
            return;
        }
        videoView.start();
        startedAt = System.currentTimeMillis();
        // Removing the tick before posting it keeps a single chain when play runs while a tick is
        // already pending.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        if (listener != null) {
            // started is set only by markStarted, so until that call every play, even one after a
            // pause, is reported as onVideoStart.
            if (started) {
                listener.onVideoResume();
            } else {
                listener.onVideoStart();
            }
        }
    }

    public void start() {
        // Guards against a second play while the video is playing, which would reset startedAt and
        // lose the earlier time from playedMs.
        if (!videoView.isPlaying()) {
            play();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausePosition = videoView.getCurrentPosition();
            // Example: play at 10,000 ms and pause at 13,500 ms add 3,500 ms.
            playedMs += System.currentTimeMillis() - startedAt;
            handler.removeCallbacks(progressTick);
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(progressTick);
        // Only a stop during playback adds time and reports an interruption; stopping a paused
        // video only releases it.
        if (videoView.isPlaying()) {
            playedMs += System.currentTimeMillis() - startedAt;
            if (listener != null) {
                listener.onPlayInterrupted();
            }
        }
        videoView.stopPlayback();
        // With the player dropped, later setMuted calls only store the flag until the next
        // preparation.
        player = null;
    }

    public void seekTo(long position) {
        // The cast truncates positions beyond int range (about 24.8 days in ms).
        videoView.seekTo((int) position);
    }

    /** Marks that the video has started, so later plays are told as resumes. */
    public void markStarted() {
        started = true;
    }

    /** Shows that the video cannot go on. */
    public void showError() {
        // Stopping first ends the tick and reports an interruption if the video was playing; only
        // then does the node's visibility change.
        stopPlayback();
        setVisibility(2);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public long getPausePosition() {
        return pausePosition;
    }

    /**
     * The segment still running is not included until pause or stop adds it.
     */
    public long getPlayedDuration() {
        return playedMs;
    }
}
