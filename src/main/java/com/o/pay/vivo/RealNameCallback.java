/*
 * Receives the vivo SDK's real-name lookup: success reports a certified flag and an age, and
 * failure reports nothing. Both land in native methods on an object that holds the owning
 * VivoPayChannel.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameCallback implements VivoRealNameInfoCallback {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(545);
    }

    public RealNameCallback(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void onGetRealNameInfoSucc(boolean isCertified, int age);

    @Override
    public native void onGetRealNameInfoFailed();
}
