/*
 * Receives the loaded SDK client from DynamicClientLoader and hands it to SdkManager. It records
 * how long loading took and reports the stability record. It then moves the init phase onto the UI
 * thread, passing along an InitFinishedCallback that times the init step.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientReadyCallback implements DynamicClientLoader.ClientCallback {

    final SdkManager manager;

    final DynamicClientLoader loader;

    /**
     * Shared timing record: loadCost is filled here, and InitFinishedCallback fills initCost later
     * through this same reference.
     */
    final StabilityReporter.Record report;

    final long startTime;

    final Context context;

    final String appId;

    final VivoConfigInfo info;

    ClientReadyCallback(SdkManager manager, DynamicClientLoader loader, StabilityReporter.Record
            report,
            long startTime, Context context, String appId, VivoConfigInfo info) {
        this.manager = manager;
        this.loader = loader;
        this.report = report;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.info = info;
    }

    @Override
    public void onClientLoaded(ISdkClient client, int appType) {
        String msg = StringDecryptor.decrypt2(new byte[] {  }, 113) + client.getClass().getClassLoader();
        LOG.d(ByteDecoderAlt.decrypt(new byte[] {  }, 176), msg);
        manager.setClient(client);
        manager.setInitClient(loader.getClient());
        // loadCost runs from the start time captured in SdkManager.initialize up to this callback;
        // for example, a start of 1000 ms and a current time of 1350 ms give 350.
        report.loadCost = System.currentTimeMillis() - startTime;
        // Captured before the report is sent, so the time taken by the report itself counts toward
        // initCost.
        final long initStart = System.currentTimeMillis();
        StabilityReporter.report(context, appType, report);
        InitFinishedCallback initFinishedCallback = new InitFinishedCallback(this, initStart);
        // Init continues on the UI thread, and the callback passed along measures from initStart.
        ThreadUtils.runOnUiThread(new UiRunnable(this, initFinishedCallback));
    }

}
