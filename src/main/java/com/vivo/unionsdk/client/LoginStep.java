package com.vivo.unionsdk.client;

import com.vivo.unionsdk.account.SyncCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Cookies are in place: the login page is shown on the UI thread.
 */
public class LoginStep implements SyncCallback {

    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new ShowLoginTask(this));
    }
}
