/*
 * Receives a success flag and message through a native onResult; the constructor ignores its
 * GameActivity, so the object holds no state.
 */
package com.game;

import app.dialog.SdkCallbacks;

import android.support.util.i6vv;

public class BoolStringCallbackC implements SdkCallbacks.BoolStringCallback {
    static {
        i6vv.classes2Init0(329);
    }

    public BoolStringCallbackC(GameActivity owner) {}

    @Override
    public native void onResult(boolean success, String message);
}
