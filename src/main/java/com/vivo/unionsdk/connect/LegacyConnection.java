package com.vivo.unionsdk.connect;

import android.content.Context;

/**
 * The connection used when no game-service app of a version with the plugin service is installed:
 * there is nothing to bind, so it reports at once that no service answers (4).
 */
public class LegacyConnection extends Connection {

    public LegacyConnection(Context context, String clientId, int clientType, ConnectionListener listener) {
        super(context, clientId, clientType, listener);
    }

    @Override
    public void startConnection() {
        if (listener != null) {
            listener.onConnectionResult(4);
        }
    }
}
