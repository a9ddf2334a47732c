package sdk.ads.lib.core.base.report;

import android.util.Log;

/**
 * Sends a report event: it is written to the log with its id, type and time.
 */
public class EventSender {

    public static final String TAG = "ReportSender";

    public static void send(ReportEvent event) {
        Log.i(TAG, event.eventId + " " + event.type + " " + event.time);
    }
}
