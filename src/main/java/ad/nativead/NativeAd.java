package ad.nativead;

import android.view.View;

import ad.sdk.core.nativead.ClickTracking;
import ad.sdk.core.nativead.DownloadManager;

/**
 * A loaded native ad shown by the app layer's ad views; a click on one of its info links is
 * reported with the link's kind.
 */
public interface NativeAd {
    void onViewClick(ClickTracking.InfoLink.Type type, View view);

    void onViewClick(DownloadManager.AppInfo.PageAction action, View view);
}
