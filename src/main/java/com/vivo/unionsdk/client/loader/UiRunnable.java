package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;

/**
 * Starts the init of the loaded client on the UI thread.
 */
class UiRunnable implements Runnable {

    final ClientReadyCallback parent;

    final SdkInitCallback callback;

    UiRunnable(ClientReadyCallback parent, SdkInitCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {
        parent.manager.initClient(parent.context, parent.appId, callback, parent.info.getInitCallback());
    }
}
