package ads.support;

import sdk.ads.lib.core.base.config.AppContextHolder;
import app.crypto.StringDecryptor;

/**
 * Writes the value 1 under a decoded key on the context held by AppContextHolder.
 */
public class ServiceProbe {

    public static boolean checkService() {
        AppContextHolder.getInstance().getContext().setValue(StringDecryptor.decrypt2(new byte[]{}, 181), 1);
        throw null;
    }
}
