/*
 * Abstract base of the ad video views. Its constructor calls initView, where each subclass builds
 * its content. initLoadingView, when a subclass calls it, adds a centred progress bar and keeps it
 * in loadingView. Playback control, positions, ad binding and the media callback are left to
 * subclasses.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;

/* Base of the ad video views: a layout that builds its content on creation (initView) and shows a
   loading wheel in its centre until the video plays. */
public abstract class BaseVideoView extends RelativeLayout {

    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        // initView runs inside this constructor, before any subclass field initialisers, so it
        // must not depend on fields those initialisers set.
        initView();
    }

    protected void initLoadingView() {
        ProgressBar bar = new ProgressBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.setLayoutParams(params);
        bar.setVisibility(View.VISIBLE);
        // Each call adds a new bar and points loadingView at the latest one.
        loadingView = bar;
        addView(bar);
        setGravity(Gravity.CENTER);
    }

    public abstract void initView();

    public abstract void setNeedLooper(boolean isLooper);

    public abstract void bindAdInfo(AdItem info);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public abstract void stop();

    public abstract int getCurrentPosition();

    public abstract int getLastCurrentPosition();

    public abstract int getDuration();

    public abstract void setMediaCallback(VideoMediaCallback callback);
}
