package app.config;

import sdk.core.app.info.AppInfoManager;

/**
 * The apps' info by id under the name (and member name, getAppConfig) AdReportUtils uses; it is
 * AppInfoManager.
 */
public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppInfoManager.AppInfo getAppConfig(int adId) {
        return AppInfoManager.getInstance().getAppInfo(adId);
    }
}
