package ads.support;

import sdk.ads.lib.core.base.report.EventSender;
import sdk.ads.lib.core.base.report.ReportEvent;
import sdk.ads.lib.core.base.report.ReportType;

/**
 * Convenience wrapper for building and dispatching report events.
 * Supports both the default event ID and custom event IDs.
 */
public class EventReporter {

    private static final int DEFAULT_EVENT_ID = 2300002;

    public static void reportDefault(ReportType type, long extra) {
        report(DEFAULT_EVENT_ID, type, extra);
    }

    public static void report(int eventId, ReportType type, long extra) {
        ReportEvent event = new ReportEvent(eventId);
        event.setType(type);
        event.setTime(extra);
        EventSender.send(event);
    }
}
