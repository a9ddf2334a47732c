/*
 * Abstract contract for a pay channel: a subclass supplies setup through init, the pay request and
 * its completion, game-info reporting, fee-file naming, and handling of the activity's result, new
 * intent, pause and resume. It holds no state and no code of its own.
 */
package com.pay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dialog.config.DialogConfig;

/**
 * Base of the pay channels (VivoPayChannel).
 */
public abstract class BasePay {

    /**
     * Takes an event name plus eight values describing the player's role, server and session; the
     * subclass decides what happens with them.
     */
    public abstract void reportUserGameInfo(String event, String roleId, int level, String serverName,
            String sessionId, String serverId, int power, int required, String timestamp);

    public abstract int getPayType();

    public abstract int getPayAttribute();

    public abstract boolean init(Context context);

    public abstract void pay(Activity activity, DialogConfig dialogConfig);

    public abstract void onPayFinish(DialogConfig dialogConfig);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract String getFeeInfoFileName();
}
