/*
 * Runs a preload for one ad and reports a single outcome to the caller's listener, whichever comes
 * first: the preload's own success or failure, or a failure when the wait runs out. On a
 * background thread it submits a PreloadTask keyed by the ad's title and the token, then blocks on
 * the returned future for at most `timeout` milliseconds. The `callbackInvoked` flag is shared by
 * the inner listener and the timeout path, so whichever path sets it first wins and the other is
 * ignored. A timeout delivers error 402110 on the main thread.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.request.PreloadListener;
import com.vivo.mobilead.request.PreloadTask;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class AdLoadTimeoutTask extends SafeRunnable {
    /**
     * Set before the caller's listener is called, so a late inner callback after a timeout, or a
     * timeout after a callback, is dropped.
     */
    private boolean callbackInvoked = false;
    private final AdItem adModel;
    private final String token;
    private final PreloadListener listener;
    private final long timeout;

    public AdLoadTimeoutTask(AdItem adModel,
                             String token,
                             PreloadListener listener,
                             long timeout) {
        this.adModel = adModel;
        this.token = token;
        this.listener = listener;
        this.timeout = timeout;
    }

    @Override
    public void safelyRun() {
        // A null model gives an empty key instead of a NullPointerException here.
        String key = adModel != null ? adModel.getTitle() : "";

        Future<Integer> future = AsyncExecutor.submit(new PreloadTask(key, token, new PreloadListener() {

            @Override
            public void onSuccess() {
                if (callbackInvoked) return;
                callbackInvoked = true;
                // 成功回调
                AdViewUtils.preloadAdFile(adModel);
                listener.onSuccess();
            }

            @Override
            public void onFailure(AdError error) {
                if (callbackInvoked) return;
                callbackInvoked = true;
                AdViewUtils.preloadAdFile(adModel);
                listener.onFailure(error);
            }
        }));

        try {
            // The Integer result is discarded because the outcome arrives through the inner
            // listener. Timeout, interruption and execution failure all land in the catch below.
            future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.logVerbose(StringDecryptor.decrypt2(new byte[]{}, 76),
                    ByteDecoderAlt.decode(new byte[]{}, 225));
            // If the inner listener has already answered, nothing more is sent.
            if (!callbackInvoked) {
                callbackInvoked = true;
                AsyncExecutor.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // These empty defaults go into the error when there is no model.
                        int[] offsets = null;
                        String slotId = "";
                        String requestId = "";
                        // 确保adModel不为null
                        if (adModel != null) {
                            requestId = adModel.getRequestId();
                            offsets = adModel.getOffsets();
                            slotId = adModel.getSlotId();
                        }
                        listener.onFailure(new AdError(402110,
                                ByteDecoderAlt.decode(new byte[]{}, 24),
                                requestId, slotId, offsets));
                    }
                });
            }
        }
    }
}
