/*
 * Sends one submission for a RequestState. It refreshes the state's body from the data supplier's
 * getFlags and its token from the channel source, then builds a request with the app id and SDK
 * version and posts the body.
 */
package com.vivo.mobilead.antifraud.device;

import app.crypto.ByteDecoderAlt;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.task.SlotTask;
import com.vivo.mobilead.antifraud.net.RequestBuilder;
import com.vivo.mobilead.antifraud.net.ResponseBase;

public final class ConfigSubmitTask extends SlotTask {
        private RequestState configState;

        public ConfigSubmitTask(RequestState state, boolean retryEnabled, int attempts, boolean ignoredFlag, long ignoredDelay, boolean ignoredFlag2) {
            // Only retryEnabled and attempts reach SlotTask; the other superclass arguments are
            // fixed.
            super(retryEnabled, attempts, false, 0L, false);
            this.configState = state;
        }

        @Override
        public final void run() {
            try {
                // A null supplier or source leaves the previously stored value in place.
                if (RequestState.getDataSupplier(this.configState) != null) {
                    RequestState.setDeviceIdValue(this.configState, RequestState.getDataSupplier(this.configState).getFlags());
                }
                if (RequestState.getChannelSource(this.configState) != null) {
                    RequestState.setTokenValue(this.configState, RequestState.getChannelSource(this.configState).getChannel());
                }
                RequestBuilder request = RequestBuilder.build(RequestState.getTokenValue(this.configState), VivoAntiFraud.option.getAppId(), VivoAntiFraud.option.getSdkVersion());
                // debug is true when the body contains a fixed marker. Any exception, including
                // from a null body, ends the run silently.
                boolean debug = RequestState.getDeviceIdValue(this.configState).contains(ByteDecoderAlt.decodeString(new byte[]{}, 77));
                new ResponseBase().withRequest(request).post(RequestState.getDeviceIdValue(this.configState).getBytes(ByteDecoderAlt.decodeString(new byte[]{}, 73)), debug, null, configState.task);

            } catch (Exception e) {
            }
        }
    }
