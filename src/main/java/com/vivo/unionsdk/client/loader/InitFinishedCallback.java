/*
 * Runs when SDK init finishes: it forwards the event to the callback registered on SdkManager, if
 * there is one, then stores the elapsed init time in the shared stability record and logs it.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class InitFinishedCallback implements SdkInitCallback {

    final ClientReadyCallback parent;

    final long startTime;

    InitFinishedCallback(ClientReadyCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    public void onInitFinished() {
        if (parent.manager.getInitCallback() != null) {
            parent.manager.getInitCallback().onInitFinished();
        }
        // initCost is measured from the time ClientReadyCallback captured before reporting the
        // load, so it includes that report and the hop to the UI thread.
        parent.report.initCost = System.currentTimeMillis() - startTime;
        String msg = ByteDecoderAlt.decrypt(new byte[] {  }, 215) + String.valueOf(
                parent.report);
        LOG.d(ByteDecoderAlt.decrypt(new byte[] {  }, 134), msg);
    }

}
