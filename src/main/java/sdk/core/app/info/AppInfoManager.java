/*
 * A single shared registry maps int app ids to AppInfo records in a ConcurrentHashMap, so register
 * and getAppInfo may be called from different threads.
 */
package sdk.core.app.info;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Info of the apps known to the SDK, by app id. An unknown id gives an info with no values.
 */
public class AppInfoManager {

    private static final AppInfoManager INSTANCE = new AppInfoManager();

    private final Map<Integer, AppInfo> apps = new ConcurrentHashMap<>();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * A second register for the same id replaces the first, and a null info makes
     * ConcurrentHashMap throw NullPointerException.
     */
    public void register(int appId, AppInfo info) {
        apps.put(appId, info);
    }

    public AppInfo getAppInfo(int appId) {
        AppInfo info = apps.get(appId);
        // The fallback is a fresh object on every call, with all four values null, and is never
        // stored, so callers must handle null getters.
        return info != null ? info : new AppInfo(null, null, null, null);
    }

    /** Id, package and version of one app. */
    public static class AppInfo {
        private final String appId;
        private final String packageName;
        private final String versionName;
        private final String versionCode;

        public AppInfo(String appId, String packageName, String versionName, String versionCode) {
            this.appId = appId;
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getAppId() {
            return appId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
