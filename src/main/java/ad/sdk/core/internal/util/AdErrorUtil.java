package ad.sdk.core.internal.util;

/**
 * Turns the error codes of ad events into AdErrors.
 */
public class AdErrorUtil {

    public static AdError fromCode(int code) {
        return new AdError(code);
    }
}
