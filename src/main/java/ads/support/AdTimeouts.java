/*
 * Holds shared timing counters and builds config lookup keys for ad requests from the app's remote
 * data provider.
 */
package ads.support;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import ads.core.AppContextHolder;
import ads.core.keys.KeyEncoder;
import ads.request.AdRequest;
import app.crypto.ByteDecoderAlt;

public class AdTimeouts {

    /**
     * Starts at 60000 ms, one minute; AtomicLong lets any thread read or update it.
     */
    public static final AtomicLong timeoutMillis = new AtomicLong(60000L);
    public static final AtomicLong lastRequestTime = new AtomicLong(0L);

    public static void sendAdClick(final View adView, final AdRequest adRequest,
                                   final String adPayload, final View stubView) {

        final String adTypeStr = ByteDecoderAlt.decode(new byte[]{}, 168);

        buildKey(adTypeStr, adRequest);
        throw null;
    }

    /**
     * KeyEncoder combines the type string with the request's key part, and the result is looked up
     * together with the request's place id.
     */
    public static String buildKey(String adTypeStr, AdRequest adRequest) {
        return AppContextHolder.getInstance().getRemoteDataProvider()
                .getConfigValue(KeyEncoder.encode(adTypeStr,
                        adRequest.getKeyPart()), adRequest.getPlaceId());
    }
}
