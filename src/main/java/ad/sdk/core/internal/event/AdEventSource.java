package ad.sdk.core.internal.event;

/**
 * An ad that raises events to the handler set on it.
 */
public interface AdEventSource {
    void setEventHandler(AdEventHandler handler);
}
