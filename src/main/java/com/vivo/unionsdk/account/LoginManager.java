package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.info.PayReporter;

/**
 * Whether the user has agreed to the privacy terms. Until then the library sends no requests and
 * holds back the result of connecting to the game-service app, which is replayed on agreement.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private boolean enabled;
    private int appType;
    private Integer pendingCode;

    public static LoginManager getInstance() {
        return instance;
    }

    public synchronized void setEnabled(boolean enabled, int appType) {
        this.enabled = enabled;
        this.appType = appType;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return isEnabled();
    }

    public synchronized void setPendingCode(int code) {
        pendingCode = code;
    }

    /** The user agreed: report the launch, then replay a held-back connection result or start the held-back connection. */
    public void reportLaunch(Context context) {
        setEnabled(true, appType);
        PayReporter.reportEvent(context, "launch", context.getPackageName());
        Integer code;
        synchronized (this) {
            code = pendingCode;
            pendingCode = null;
        }
        if (code != null) {
            UnionSdkManager.getInstance().onConnectResult(code);
        } else {
            UnionSdkManager.getInstance().resumeState();
        }
    }
}
