package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * Prepares the host for the client and then runs the rest of its init. The built-in client needs no
 * hooks, so the init goes on at once.
 */
public class HookInstaller {

    public static void install(Context context, String hookParam, SafetyTask onInstalled) {
        LOG.d("HookInstaller", "hooks: " + hookParam);
        onInstalled.run();
    }
}
