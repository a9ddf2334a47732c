package com.vivo.sdkplugin;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdkManager;

/**
 * Takes the anti-addiction verdict of the account page: whether the user of the game is identified.
 */
public class AntiAddictionHelper {

    private static final AntiAddictionHelper instance = new AntiAddictionHelper();

    public static AntiAddictionHelper getInstance() {
        return instance;
    }

    public void doAntiAddiction(Context context, String packageName, boolean identified) {
        UnionSdkManager.getInstance().handleRealNameStatus(packageName, String.valueOf(identified));
    }
}
