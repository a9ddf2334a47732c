package com.vivo.unionsdk.connect;

import android.content.Context;

/**
 * A link from the library to the game-service app; tells its listener how connecting went (0 = connected).
 */
public abstract class Connection {

    public interface ConnectionListener {
        void onConnectionResult(int result);
    }

    protected final Context context;
    protected final String clientId;
    protected int clientType;
    protected final int clientVersion = 4771;
    protected ConnectionListener listener;

    protected Connection(Context context, String clientId, int clientType, ConnectionListener listener) {
        this.context = context;
        this.clientId = clientId;
        this.clientType = clientType;
        this.listener = listener;
    }

    public void connect() {
        startConnection();
    }

    public abstract void startConnection();

    /** Stops reporting to the listener. */
    public void disconnect() {
        listener = null;
    }
}
