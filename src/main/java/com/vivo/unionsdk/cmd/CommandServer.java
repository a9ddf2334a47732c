package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * The game-service side of the command bus as seen from a host app: what it knows of other client apps.
 */
public class CommandServer {

    private static CommandServer instance;

    private CommandServer(Context context) {
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer(context);
        }
        return instance;
    }

    /** The type of another client app; no other app registers one here, so each counts as a game (1). */
    public int getAppType(String packageName) {
        return 1;
    }
}
