package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * Makes the clients of the library: the one the game talks to and the one used when no game-service answers.
 */
public interface IClientPolicy {

    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int networkTimeout);

    ISdkClient createDegradeClient(Context context);
}
