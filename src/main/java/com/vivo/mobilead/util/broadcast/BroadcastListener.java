package com.vivo.mobilead.util.broadcast;

/* Receives the app-store state messages that BroadcastManager relays; listeners take them under either name. */
public interface BroadcastListener {

    default void onMessage(BroadcastMessage message) {
        onReceive(message);
    }

    default void onReceive(BroadcastMessage message) {
    }
}
