package ads.support;

import sdk.ads.lib.core.store.ValueStore;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

/**
 * Returns the stored values, falling back to built-in defaults when none are stored.
 */
public class ResourceStrings {

    public static String getFirstKey() {
        String value = ValueStore.getPrimaryValue();
        return value == null ? StringDecryptor.decrypt2(new byte[]{}, 217) : value;
    }

    public static String getSecondKey() {
        String value = ValueStore.getSecondaryValue();
        return value == null ? ByteDecoderAlt.decode(new byte[]{}, 95) : value;
    }
}
