package com.vivo.sdkplugin.callback;

/**
 * Receives the result code the game-service app returns for a request.
 */
public interface ResultCallback {
    void onResult(int resultCode);
}
