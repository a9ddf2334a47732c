package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Account handling of the client that works without the game-service app: web pages for login and
 * pay, the logged-in account, and the game's account callbacks.
 */
public class LoginDispatcher {

    private static final LoginDispatcher instance = new LoginDispatcher();

    private Context context;
    private PluginInfo userInfo;
    private final Set<VivoAccountCallback> callbacks = new LinkedHashSet<>();

    public static LoginDispatcher getInstance() {
        return instance;
    }

    public void init(Context context, VivoConfigInfo config) {
        this.context = context.getApplicationContext();
    }

    public PluginInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PluginInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /** Opens a login (mode 0) or pay (mode 1) page. */
    public void openWebPage(Activity activity, String url, int mode) {
        LOG.d("LoginDispatcher", "open page " + mode + ": " + url);
        Helpers.openByBrowser(activity, url);
    }

    /** Tells the game's callbacks: 0 logged in, 2 logged out (with the code), else login cancelled. */
    public void notifyLoginResult(int result, PluginInfo account, int code) {
        if (result == 0 && account != null) {
            userInfo = account;
        }
        for (VivoAccountCallback callback : callbacks) {
            if (result == 0 && account != null) {
                callback.onVivoAccountLogin(account.resolveName(), account.getSlotId(), account.getToken());
            } else if (result == 2) {
                callback.onVivoAccountLogout(code);
            } else {
                callback.onVivoAccountLoginCancel();
            }
        }
    }

    /** The cookie of the page had no account name; the last account stored was used instead. */
    public void reportEvent(String accountName) {
        if (context != null) {
            PayReporter.reportEvent(context, "last_account", accountName);
        }
    }
}
