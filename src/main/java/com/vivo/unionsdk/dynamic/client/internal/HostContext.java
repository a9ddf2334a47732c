package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

/**
 * The host app's context, kept at init for the parts that run without one at hand.
 */
public class HostContext {

    private static Context context;

    public static void init(Context hostContext) {
        context = hostContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
