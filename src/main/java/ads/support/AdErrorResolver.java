/*
 * Maps an ad type and error message to a numeric error code looked up in remotely supplied data.
 * The default is 50.
 */
package ads.support;

import ads.core.AppContextHolder;
import ads.model.AdType;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

public class AdErrorResolver {

    // map of used error codes from current AD type
    public static int resolveAdError(AdType adType, String errMsg) {
        String adTypeStr;
        // Both native types share one lookup key. Any other type returns 50 without a remote
        // lookup.
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                adTypeStr = StringDecryptor.decrypt2(new byte[]{}, 7);
                break;
            case UNIFIED_BANNER:
                adTypeStr = StringDecryptor.decrypt2(new byte[]{}, 97);
                break;
            case UNIFIED_INTERSTITIAL:
                adTypeStr = ByteDecoderAlt.decode(new byte[]{}, 157);
                break;
            default:
                return 50;
        }
        // 50 is also passed as the fallback when the provider has no matching code.
        return AppContextHolder.getInstance().getRemoteDataProvider().getAdError(adTypeStr, errMsg,
                50);
    }
}
