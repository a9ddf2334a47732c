/*
 * Adapts SdkCallbacks.ActionCallback for GameActivity: the owner passed in is kept in a public
 * final field, and onAction runs natively.
 */
package com.game;

import app.dialog.SdkCallbacks;

import android.support.util.i6vv;

public class ActionCallbackA implements SdkCallbacks.ActionCallback {
    public final GameActivity activity;

    static {
        i6vv.classes2Init0(442);
    }

    public ActionCallbackA(GameActivity owner) {
        activity = owner;
    }

    @Override
    public native void onAction();
}
