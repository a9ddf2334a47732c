/*
 * Keeps plugins in one process-wide list in registration order and initialises them in that order,
 * so one plugin's failure does not stop the rest.
 */
package com.vivo.unionsdk.plugin;

import obfuscation.strings.codec.runtime.core.StringCipher;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    /**
     * A plain ArrayList with no locking that accepts duplicates; getModules returns this same
     * list, so callers' changes reach the registry.
     */
    private List<Plugin> modules = new ArrayList<>();

    private PluginRegistry() {
    }

    public static PluginRegistry getInstance() {
        return Holder.get();
    }

    public void register(Plugin plugin) {
        modules.add(plugin);
    }

    public List<Plugin> getModules() {
        return modules;
    }

    public void initAll(Context context) {
        for (Plugin plugin : modules) {
            try {
                // Catches any Throwable, including Errors, so each remaining plugin still gets
                // initialised after a failure.
                plugin.initAll(context);
            } catch (Throwable t) {
                LOG.e(StringCipher.decrypt2(new byte[]{}, 248), StringCipher.decrypt2(new byte[]{}, 109), t);
                StabilityMonitor.getInstance().report(t, false);
            }
        }
    }

    // Lazily initialised singleton holder.
    public static class Holder {
        /**
         * Created when Holder is first initialised, which happens on the first get().
         */
        private static final PluginRegistry instance = new PluginRegistry();

        public static PluginRegistry get() {
            return instance;
        }
    }
}
