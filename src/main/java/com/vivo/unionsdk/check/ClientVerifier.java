/*
 * Guards SDK start-up with two checks. startDynamicCheck runs a ConfigChecker on a worker thread
 * only when UnionSdkManager reports self-check on and Helpers reports no dynamic environment.
 * verifyInterfaceNames compares the canonical names of both shared interfaces with decoded
 * expected strings.
 */
package com.vivo.unionsdk.check;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class ClientVerifier {
    public static void startDynamicCheck(Context context) {
        if (!UnionSdkManager.getInstance().isSelfCheck() || Helpers.isDynamicEnv()) {
            return;
        }
        // The guard above has already returned when isDynamicEnv is true, so the value appended to
        // this log line is always false.
        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 175), ByteDecoderAlt.decode(new byte[]{}, 2) + Helpers.isDynamicEnv());
        // The check runs off the calling thread, so this method returns before ConfigChecker
        // finishes.
        ThreadUtils.runOnWorkerThread(new ConfigChecker(context));
    }

    // Fails when the canonical names of the shared interfaces differ from the expected ones.
    public static void verifyInterfaceNames() {
        boolean clientMatches = TextUtils.equals(ByteDecoderAlt.decode(new byte[]{}, 129), ISdkClient.class.getCanonicalName());
        boolean policyMatches = TextUtils.equals(ByteDecoderAlt.decode(new byte[]{}, 229), IClientPolicy.class.getCanonicalName());
        if (!clientMatches || !policyMatches) {
            throw new RuntimeException(ByteDecoderAlt.decode(new byte[]{}, 241));
        }
    }
}
