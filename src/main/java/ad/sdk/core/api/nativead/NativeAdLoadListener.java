/*
 * Listener that receives a list of NativeAdApi objects once native ads finish loading.
 */
package ad.sdk.core.api.nativead;

import java.util.List;

import ad.sdk.core.api.BaseAd;

public interface NativeAdLoadListener extends BaseAd.Listener{

    void onADLoaded(List<NativeAdApi> ads);

}
