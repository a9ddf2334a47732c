package ad.sdk.core.api.nativead;

/**
 * A request to load a native ad.
 */
public class AdRequest {
}
