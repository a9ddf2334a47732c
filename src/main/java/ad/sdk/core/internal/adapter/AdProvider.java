package ad.sdk.core.internal.adapter;

import android.content.Context;

import ad.sdk.core.api.nativead.AdSize;
import ad.sdk.core.internal.event.AdEventHandler;

/**
 * An ad network that creates the loaders of ad placements; the loader raises its events to the
 * handler it is given.
 */
public interface AdProvider {
    Object createNativeAd(Context context, AdSize adSize, String placementId, String appId, String customExtra, AdEventHandler handler);
}
