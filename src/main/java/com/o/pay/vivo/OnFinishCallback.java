/*
 * TaskRunner.Callback2 implementation that keeps its VivoPayChannel in a final field, so the
 * native callback can reach that channel's public state.
 */
package com.o.pay.vivo;

import app.popup.hook.TaskRunner;

import android.support.util.i6vv;

public class OnFinishCallback implements TaskRunner.Callback2 {
    public final VivoPayChannel channel;

    static {
        i6vv.classes2Init0(480);
    }

    public OnFinishCallback(VivoPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void oooOo0();
}
