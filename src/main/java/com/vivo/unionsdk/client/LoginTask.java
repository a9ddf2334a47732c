package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieSyncer;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * Login without the game-service app: first puts the saved account cookies into the web view.
 */
public class LoginTask extends SafetyTask {

    public final GameSdkImpl client;

    public final Activity activity;

    public LoginTask(GameSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSyncer.getInstance(activity).syncCookies(new LoginStep(this));
    }
}
