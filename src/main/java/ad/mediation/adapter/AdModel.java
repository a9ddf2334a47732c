package ad.mediation.adapter;

import ad.mediation.core.nativead.NativeAdData;

/**
 * One ad of the mediation layer: what the platforms load, open and close.
 */
public class AdModel {

    /** Told when the ad's native data has loaded, or with a code and message when it failed. */
    public interface LoadCallback {
        void oO0OOO0(NativeAdData data);

        void oooOo0(String code, String message);
    }
}
