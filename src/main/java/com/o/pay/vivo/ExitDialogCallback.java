/*
 * Receives the vivo SDK's exit confirmation or cancellation; it is built from an ExitTask that the
 * constructor does not keep.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitDialogCallback implements VivoExitCallback {
    static {
        i6vv.classes2Init0(958);
    }

    public ExitDialogCallback(ExitTask exitTask) {}

    @Override
    public native void onExitConfirm();

    @Override
    public native void onExitCancel();
}
