/*
 * Singleton that always logs caught throwables and, once init has stored a context, also reports
 * them as crash events.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.info.PayReporter;

/**
 * Collects the errors the library catches and reports them.
 */
public class StabilityMonitor {

    private static final StabilityMonitor instance = new StabilityMonitor();

    private Context context;

    public static StabilityMonitor getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(Throwable t, boolean fromGame) {
        Log.e("StabilityMonitor", "caught (from game: " + fromGame + ")", t);
        // Before init the context is null, so a throwable is only logged. Afterwards the event
        // carries fromGame as "true" or "false" and the full stack trace text.
        if (context != null) {
            PayReporter.reportEvent(context, "crash", String.valueOf(fromGame), Log.getStackTraceString(t));
        }
    }
}
