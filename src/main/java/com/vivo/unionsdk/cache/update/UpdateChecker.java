/*
 * Starts an update check through UpdateFetcher and, when the fetcher reports a config, logs its
 * package name and passes it to PluginInstaller for download and install, but only while on Wi-Fi.
 * There is no shared state; the callback runs whenever UpdateFetcher invokes it.
 */
package com.vivo.unionsdk.cache.update;

import obfuscation.strings.codec.runtime.core.StringDecoder;
import obfuscation.strings.codec.runtime.core.StringCipher;

import android.content.Context;

import com.vivo.unionsdk.module.cache.update.config.PluginConfig;
import com.vivo.unionsdk.cache.update.fetch.PluginInstaller;
import com.vivo.unionsdk.cache.update.fetch.UpdateFetcher;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class UpdateChecker {

    public static void checkForUpdates(final Context context) {
        UpdateFetcher.fetchUpdate(context, new UpdateFetcher.UpdateCallback() {
            @Override
            public void onUpdateAvailable(PluginConfig config) {
                // A null config is logged and dropped.
                if (config == null) {
                    LOG.d(StringCipher.decrypt2(new byte[]{}, 214), StringCipher.decrypt2(new byte[]{}, 209));
                    return;
                }
                String msg = StringCipher.decrypt2(new byte[]{}, 45) + config.packageName;
                LOG.d(StringDecoder.decrypt2(new byte[]{}, 182), msg);
                // Updates are only applied over Wi-Fi.
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(StringCipher.decrypt2(new byte[]{}, 240), StringCipher.decrypt2(new byte[]{}, 8));
                    // Off Wi-Fi the offer is simply dropped; nothing here retries later.
                    applyUpdate(context, config);
                }
            }
        });
    }

    /**
     * Skips the null and Wi-Fi checks and goes straight through dispatchUpdate to PluginInstaller.
     */
    public static void applyUpdate(Context context, PluginConfig config) {
        dispatchUpdate(context, config);
    }

    private static void dispatchUpdate(final Context context, final PluginConfig config) {
        PluginInstaller.downloadAndInstall(context, config);
    }
}
