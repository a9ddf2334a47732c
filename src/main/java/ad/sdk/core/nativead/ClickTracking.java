package ad.sdk.core.nativead;

/**
 * Click tracking of native ads.
 */
public class ClickTracking {

    /** An info link of an ad. */
    public static class InfoLink {

        /** Kinds of info link. */
        public enum Type {
            INTRODUCE,
            PERMISSION,
            PRIVACY
        }
    }
}
