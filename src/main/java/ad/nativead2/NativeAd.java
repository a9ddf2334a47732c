package ad.nativead2;

/**
 * A loaded native ad as delivered by NativeAdLoader.
 */
public interface NativeAd extends NativeAdApi {
}
