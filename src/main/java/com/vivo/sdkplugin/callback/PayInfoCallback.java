package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/**
 * Receives the order the game-service app returns for a pay command.
 */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
