package sdk.ads.core.common.base.event;

/**
 * Told when an event has been sent.
 */
public interface EventCallback {
    void onSent(int eventId);
}
