/*
 * Registers a decoded settings key with value 0 when the class loads, and lookup resolves a string
 * through a gdtadv call.
 */
package ads.support;

import yaq.gdtadv;

import app.crypto.ByteDecoderAlt;

import sdk.ads.core.common.base.config.AppContextHolder;

public class CipherHelper {
    public static class LookupException extends Exception {
    }

    static {
        AppContextHolder.getInstance().getSettings().put(ByteDecoderAlt.decode(new byte[]{}, 49), 0);
    }

    /**
     * The gdtadv result is cast to String, so a result of another type throws ClassCastException.
     */
    public static String lookup(String string) throws LookupException {
        return (String) gdtadv.getobjresult(398, 1, string);
    }
}
