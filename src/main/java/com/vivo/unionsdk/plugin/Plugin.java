package com.vivo.unionsdk.plugin;

import android.content.Context;

/**
 * A module named in the host's meta-data, started at init.
 */
public interface Plugin {
    void initAll(Context context);
}
