package sdk.ads.lib.core.store;

/**
 * The two values the SDK stores for its resources; null until stored.
 */
public class ValueStore {

    public static volatile String primaryValue;
    public static volatile String secondaryValue;

    public static String getPrimaryValue() {
        return primaryValue;
    }

    public static String getSecondaryValue() {
        return secondaryValue;
    }
}
