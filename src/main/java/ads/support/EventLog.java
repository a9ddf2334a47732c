/*
 * Thin wrappers around EventSender.send. Each fixes which of the code, sub-code and callback are
 * passed, and the second argument is always null; logDefault sends sub-code 0 and no code.
 */
package ads.support;

import sdk.ads.core.common.base.event.EventCallback;
import sdk.ads.core.common.base.event.EventSender;

public class EventLog {

    public static void logEvent(int eventId, int code, int subCode) {
        EventSender.send(eventId, null, code, subCode, null);
    }

    public static void logSimple(int eventId, int subCode) {
        EventSender.send(eventId, null, null, subCode, null);
    }

    public static void logEventWithCallback(int eventId, int code, int subCode, EventCallback eventCallback) {
        EventSender.send(eventId, null, code, subCode, eventCallback);
    }

    /**
     * Passes the code with a null sub-code, which differs from logDefault's explicit sub-code 0.
     */
    public static void logEventCode(int eventId, int code) {
        EventSender.send(eventId, null, code, null, null);
    }

    public static void logDefault(int eventId) {
        logSimple(eventId, 0);
    }
}
