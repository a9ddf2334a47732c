/*
 * Encodes integer ids through CipherHelper.lookup and stores each result under a caller-supplied
 * key in a static HashMap with no synchronization. When a lookup fails, the error is logged and
 * the map stays unchanged.
 */
package ads.support;

import android.text.TextUtils;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * In-memory cache mapping keys to encoded IDs.
 */
public class KeyCache {

    public static final Map<String, String> valueCache = new HashMap<>();
    public static final Set<String> pendingKeys = new HashSet<>();

    public static final String CACHE_TAG = StringDecryptor.decrypt2(new byte[]{}, 52);

    /**
     * A null or empty key returns at once. Reusing a key replaces its earlier encoded value.
     */
    public static void cacheEncodedId(String key, int rawId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            String encoded = encodeId(rawId);
            DebugLog.logFormat(CACHE_TAG, ByteDecoderAlt.decode(new byte[]{}, 151), encoded);
            valueCache.put(key, encoded);
        } catch (CipherHelper.LookupException e) {
            String msg = StringDecryptor.decrypt2(new byte[]{}, 170) + e.getMessage();
            DebugLog.logException(CACHE_TAG, msg, e);
        }
    }

    /**
     * The id is first turned into its decimal string, so 42 becomes "42". A LookupException from
     * the lookup passes to the caller.
     */
    public static String encodeId(int id) throws CipherHelper.LookupException {
        return CipherHelper.lookup(String.valueOf(id));
    }
}
