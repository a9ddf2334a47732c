package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/**
 * Whether the library runs as a dynamically loaded plugin, and its version.
 */
public class DynamicClient {

    private static final DynamicClient instance = new DynamicClient();

    public static DynamicClient getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return Helpers.isDynamicEnv();
    }

    public String getVersion() {
        return String.valueOf(4771);
    }
}
