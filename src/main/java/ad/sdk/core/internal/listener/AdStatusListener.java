package ad.sdk.core.internal.listener;

/**
 * Told when an ad's status changes (event code 304).
 */
public interface AdStatusListener {
    void onStatusEvent();
}
