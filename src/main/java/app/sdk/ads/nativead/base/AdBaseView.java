package app.sdk.ads.nativead.base;

import android.content.Context;
import android.widget.TextView;

import ad.nativead.NativeAd;

/**
 * The native-ad view base under the name the banner views import; it is
 * ad.sdk.core.nativead.base.AdBaseView with the two steps only these views override.
 */
public class AdBaseView extends ad.sdk.core.nativead.base.AdBaseView {

    public AdBaseView(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
    }

    public void ooO0O0o0(TextView titleView) {
    }

    public boolean O0OOO0o() {
        return false;
    }
}
