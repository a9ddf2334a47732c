package ad.sdk.core.internal.load;

/**
 * Listener handed to an ad loader with a load request.
 */
public interface AdListener {
}
