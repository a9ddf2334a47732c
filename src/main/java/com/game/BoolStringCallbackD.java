/*
 * Stateless SdkCallbacks.BoolStringCallback: onResult is native, and the GameActivity handed to
 * the constructor is discarded.
 */
package com.game;

import app.dialog.SdkCallbacks;

import android.support.util.i6vv;

public class BoolStringCallbackD implements SdkCallbacks.BoolStringCallback {
    static {
        i6vv.classes2Init0(150);
    }

    public BoolStringCallbackD(GameActivity owner) {}

    @Override
    public native void onResult(boolean success, String message);
}
