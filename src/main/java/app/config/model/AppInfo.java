/*
 * Empty class, distinct from the AppInfoManager.AppInfo that AppConfigManager returns.
 */
package app.config.model;

public class AppInfo {
}
