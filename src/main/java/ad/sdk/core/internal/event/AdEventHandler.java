package ad.sdk.core.internal.event;

/**
 * Receives the events of an ad.
 */
public interface AdEventHandler {
    void handleEvent(AdEvent event);
}
