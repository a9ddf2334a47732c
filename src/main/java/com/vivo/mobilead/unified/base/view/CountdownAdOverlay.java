package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Overlay whose close button works only once the ad has been shown for the given seconds.
 */
public class CountdownAdOverlay extends DefaultAdOverlay {

    private final int delaySeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CountdownAdOverlay(Context context, int delaySeconds) {
        super(context);
        this.delaySeconds = delaySeconds;
        closeButton.setEnabled(delaySeconds <= 0);
    }

    /** Starts counting from the time (ms) the ad was first shown. */
    public void startCountdown(long startTime) {
        long left = startTime + delaySeconds * 1000L - System.currentTimeMillis();
        if (left <= 0) {
            closeButton.setEnabled(true);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setEnabled(true);
            }
        }, left);
    }
}
