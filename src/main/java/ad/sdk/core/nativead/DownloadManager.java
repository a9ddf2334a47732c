package ad.sdk.core.nativead;

/**
 * Downloads of the apps that native ads offer.
 */
public class DownloadManager {

    /** The offered app. */
    public static class AppInfo {

        /** Pages of the app's info that an ad view opens. */
        public enum PageAction {
            INTRODUCE,
            PERMISSION,
            PRIVACY
        }
    }

    /** Told how a download goes. */
    public interface DownloadObserver {
        void downloadFailed(int code, String msg);

        void downloadActive(int progress);

        void downloadFinished();

        void appInstalled();
    }
}
