package ad.mediation.core.nativead;

/**
 * Data of a loaded native ad of the mediation layer.
 */
public class NativeAdData {
}
