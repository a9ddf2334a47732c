package com.event.callback;

/**
 * Bridge that sends app events.
 */
public class EventBridge {

    /** Told the answer to a sent event. */
    public interface ResponseListener {
        void onResponse(int code, String name, String hint);
    }
}
