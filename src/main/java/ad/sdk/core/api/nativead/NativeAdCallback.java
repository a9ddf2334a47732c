/*
 * Callback interface for a single native ad's error, exposure, click and status-change events.
 */
package ad.sdk.core.api.nativead;

import ad.sdk.core.internal.util.AdError;

public interface NativeAdCallback {
    void onADError(AdError error);

    void onADExposed();

    void onADClicked();

    void onADStatusChanged();
}
