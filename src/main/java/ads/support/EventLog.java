package ads.support;

import sdk.ads.core.common.base.event.EventCallback;
import sdk.ads.core.common.base.event.EventSender;

public class EventLog {

    public static void logEvent(int i, int i2, int i3) {
        EventSender.send(i, null, i2, i3, null);
    }

    public static void logSimple(int i, int i2) {
        EventSender.send(i, null, null, i2, null);
    }

    public static void logEventWithCallback(int i, int i2, int i3, EventCallback eventCallback) {
        EventSender.send(i, null, i2, i3, eventCallback);
    }

    public static void logEventCode(int i, int i2) {
        EventSender.send(i, null, i2, null, null);
    }

    public static void logDefault(int i) {
        logSimple(i, 0);
    }
}
