package ad.sdk.core.api.nativead;

/**
 * A loaded native ad as delivered by NativeAdLoader.
 */
public interface NativeAd extends NativeAdApi {
}
