/*
 * DownloadObserver that pairs an InstallAdView with a TextView supplied separately. Each of its
 * four native callbacks (failed with a code and a message, active with an int progress, finished,
 * and installed) has both that view and that text view to work with.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.widget.TextView;

import ad.sdk.core.nativead.DownloadManager.DownloadObserver;

public class InstallStatusCallback implements DownloadObserver {
    public final InstallAdView installAdView;
    public final TextView statusView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(374);
    }

    public InstallStatusCallback(InstallAdView view, TextView statusView) {
        this.installAdView = view;
        this.statusView = statusView;
    }

    @Override
    public native void downloadFailed(int code, String msg);

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();
}
