/*
 * Scans a metadata map for keys with a fixed prefix, treats each matching value as a class name,
 * creates it through reflection with its no-argument constructor and registers it. It then
 * initialises every registered plugin. A class that fails to load, construct or cast to Plugin is
 * logged and reported to StabilityMonitor, and the scan goes on.
 */
package com.vivo.unionsdk.plugin;

import obfuscation.strings.codec.runtime.core.StringDecoder;
import obfuscation.strings.codec.runtime.core.StringCipher;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PluginLoader {

    public static void loadAll(Context context, Map<String, String> meta) {
        for (String key : meta.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Entries whose key carries the plugin prefix name a plugin class to instantiate.
            if (key.startsWith(StringCipher.decrypt2(new byte[]{}, 8))) {
                String cls = meta.get(key);
                if (!TextUtils.isEmpty(cls)) {
                    try {
                        Plugin plugin = (Plugin) Class.forName(cls).newInstance();
                        PluginRegistry.getInstance().register(plugin);
                    } catch (Exception e) {
                        String msg = StringDecoder.decrypt2(new byte[]{}, 143) + cls + StringCipher.decrypt2(new byte[]{}, 225);
                        LOG.e(StringDecoder.decrypt2(new byte[]{}, 151), msg, e);
                        StabilityMonitor.getInstance().report(e, false);
                    }
                }
            }
        }
        // Runs after the loop over everything registered so far, so a second call adds new
        // instances beside the old ones and initialises all of them again.
        PluginRegistry.getInstance().initAll(context);
    }
}
