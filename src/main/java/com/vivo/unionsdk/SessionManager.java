package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

import com.vivo.unionsdk.info.PayReporter;

/**
 * Measures how long the game is played: a session runs while the game is in front and is
 * reported with its length when it stops.
 */
public class SessionManager {

    private final Context context;
    private final int appType;
    private long startTime;
    private long playedTime;
    private boolean active;

    public SessionManager(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public boolean isSessionActive() {
        return active;
    }

    public void startSession() {
        playedTime = 0;
        resumeSession();
    }

    public void resumeSession() {
        startTime = SystemClock.elapsedRealtime();
        active = true;
    }

    public void pauseSession() {
        if (active) {
            playedTime += SystemClock.elapsedRealtime() - startTime;
            active = false;
        }
    }

    public void restartSession() {
        if (!active) {
            resumeSession();
        }
    }

    public void stopSession() {
        pauseSession();
        PayReporter.reportEvent(context, "session", String.valueOf(appType), String.valueOf(playedTime));
        playedTime = 0;
    }
}
