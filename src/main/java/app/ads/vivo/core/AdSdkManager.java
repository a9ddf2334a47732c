package app.ads.vivo.core;

/**
 * Start of the ad SDK.
 */
public class AdSdkManager {

    /** Told when the ad SDK has started. */
    public interface InitListener {
        void oooOo0();
    }
}
