package ad.sdk.core.api.nativead;

import android.view.View;

/**
 * A NativeAdCallback that is also told which view was clicked.
 */
public interface ClickViewCallback extends NativeAdCallback {
    void onADClicked(View view);
}
