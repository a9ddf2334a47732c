/*
 * Forwards event reports to EventSender asynchronously, passing null for all extra arguments.
 */
package ads.support;

import ads.events.EventSender;

public class ReportHelper {

    public static void reportEvent(int eventType, int priority) {
        EventSender.reportEventAsync(eventType, null, null, priority, null);
    }

    /**
     * Reports with priority 0.
     */
    public static void reportEventSimple(int eventType) {
        reportEvent(eventType, 0);
    }
}
