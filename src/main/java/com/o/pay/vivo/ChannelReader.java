/*
 * Receives the channel information the vivo union SDK reads back, through ChannelInfoCallback; the
 * constructor takes a VivoPayChannel but does not keep it.
 */
package com.o.pay.vivo;

import android.support.util.i6vv;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class ChannelReader implements ChannelInfoCallback {
    static {
        i6vv.classes2Init0(282);
    }

    public ChannelReader(VivoPayChannel channel) {}

    @Override
    public native void onReadResult(String content);
}
