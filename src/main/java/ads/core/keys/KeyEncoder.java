package ads.core.keys;

/**
 * Builds the key of a remote configuration value from an ad type and a key part.
 */
public class KeyEncoder {

    public static String encode(String adType, String keyPart) {
        return keyPart == null ? adType : adType + "_" + keyPart;
    }
}
