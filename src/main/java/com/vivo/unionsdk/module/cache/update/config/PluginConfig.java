/*
 * Parsed plugin-update offer: whether one is available, its package, version code, download URL
 * and the APK's MD5, all in public fields.
 */
package com.vivo.unionsdk.module.cache.update.config;

import com.vivo.unionsdk.http.DataResponse;

/**
 * The plugin update the server offers.
 */
public class PluginConfig extends DataResponse {
    public boolean available;
    public String packageName;
    public int versionCode;
    public String downloadUrl;
    public String apkMd5;
}
