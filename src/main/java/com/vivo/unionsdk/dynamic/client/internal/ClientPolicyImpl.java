package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.client.GameSdkImpl;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy: {@link VivoSdkClient} works through the game-service app,
 * {@link GameSdkImpl} stands in when no game-service answers.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities,
                                   int networkTimeout) {
        ActivityStateManager.getInstance().init(context, activities);
        return new VivoSdkClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new GameSdkImpl();
    }
}
