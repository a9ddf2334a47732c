/*
 * Forwards a debug message to Logger under a decoded tag, but only while the private static flag
 * sEnabled is true; a null message is first replaced by a decoded fallback string.
 */
package com.vivo.mobilead.device.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.util.Logger;

public final class DebugLog {
    private static boolean sEnabled;

    /**
     * 仅调试输出，只在调试模式下有效
     */
    public static void logDebug(Object obj) {
        if (!sEnabled) {
            return;
        }
        if (obj == null) {
            obj = ByteDecoderAlt.decode(new byte[]{}, 48);
        }
        Logger.logDebug(StringDecryptor.decrypt2(new byte[]{}, 182), obj.toString());
    }
}
