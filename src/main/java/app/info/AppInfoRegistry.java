package app.info;

import sdk.core.app.info.AppInfoManager;

/**
 * The apps' info by id under the name AdReportUtils uses; it is AppInfoManager.
 */
public class AppInfoRegistry extends AppInfoManager {
}
