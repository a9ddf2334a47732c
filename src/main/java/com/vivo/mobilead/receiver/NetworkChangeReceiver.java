/*
 * Broadcast receiver that flushes and resets ReportManager on the first network change reporting a
 * non-zero type. Any broadcast that arrives after that only logs an error.
 */
package com.vivo.mobilead.receiver;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkStateMonitor;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * This flag is per instance, so a newly created receiver starts unhandled again.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logVerbose(ByteDecoderAlt.decode(new byte[]{}, 132),
                ByteDecoderAlt.decode(new byte[]{},
                        131));
        if (handled) {
            Logger.logError(ByteDecoderAlt.decode(new byte[]{}, 87),
                    StringDecryptor.decrypt2(new byte[]{}, 220));
            return;
        }
        // Acts only once, on the first change to a non-zero network type
        int networkType = NetworkStateMonitor.resolveNetworkType(AdContextHolder.getInstance().getContext());
        if (networkType != 0) {
            Logger.logVerbose(StringDecryptor.decrypt2(new byte[]{}, 42),
                    StringDecryptor.decrypt2(new byte[]{}, 48));
            handled = true;
            // flushCache is called before reset on the same ReportManager singleton.
            ReportManager.getInstance().flushCache();
            ReportManager.getInstance().reset();
        }
    }
}
