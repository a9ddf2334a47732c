/*
 * Holds what one device-id request needs: the data and channel suppliers, retry flag, attempt
 * count, answer callback and cache key. Its static accessors let outside code read and set the
 * per-request device id and token. submit hands the state to a ConfigSubmitTask, but only while
 * VivoAntiFraud.option is enabled.
 */
package com.vivo.mobilead.antifraud.device;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.ResponseBase;

/* What one request for a device id carries: where its data and channel come from, its retries and
   the callback that takes the answer (moved out of AntiFraudManager, which implements its interfaces). */
    public class RequestState {
        private static int versionCode = -1;
        private static boolean debugEnabled;
        private static boolean serverEnabled;
        private static String PACKAGE_NAME;
        private static String BUILD_TYPE;
        private static String sdkVersion;
        private static String appId;

        static {
            PACKAGE_NAME = "com.vivo.mobilead.antifraud";
            BUILD_TYPE = "release";
            sdkVersion = "";
            versionCode = -1;
            appId = "";
        }

        private DataSupplier dataSource;
        private String cacheKey;
        public ResponseBase.ResponseCallback<?> task;
        public int attempts;
        public boolean retryEnabled;
        private ChannelSource channelSource;
        private String deviceIdValue;
        private String tokenValue;

        public RequestState() {
            this.deviceIdValue = null;
            // The token starts as AntiFraudManager.emptyToken and the device id as null until the
            // static setters fill them.
            this.tokenValue = AntiFraudManager.emptyToken;
            this.channelSource = null;
            this.task = null;
        }

        /**
         * The first four assignments reset the fields to the same defaults as the no-argument
         * constructor. channelSource and task are then overwritten by the arguments.
         */
        public RequestState(DataSupplier dataSource, ChannelSource channelSource, boolean retryEnabled, int attempts, ResponseBase.ResponseCallback<?> task, String cacheKey) {
            this.deviceIdValue = null;
            this.tokenValue = AntiFraudManager.emptyToken;
            this.channelSource = null;
            this.task = null;

            this.dataSource = dataSource;
            this.channelSource = channelSource;
            this.retryEnabled = retryEnabled;
            this.attempts = attempts;
            this.task = task;
            this.cacheKey = cacheKey;

        }

        public static DataSupplier getDataSupplier(RequestState state) {
            return state.dataSource;
        }

        /**
         * Returns the value it stores, so a caller can assign and use it in one expression.
         */
        public static String setDeviceIdValue(RequestState state, String value) {
            state.deviceIdValue = value;
            return value;
        }

        public static String getTokenValue(RequestState state) {
            return state.tokenValue;
        }

        public static ChannelSource getChannelSource(RequestState state) {
            return state.channelSource;
        }

        /**
         * Like setDeviceIdValue, returns the stored value.
         */
        public static String setTokenValue(RequestState state, String value) {
            state.tokenValue = value;
            return value;
        }

        public static String getDeviceIdValue(RequestState state) {
            return state.deviceIdValue;
        }

        /**
         * When the option is disabled nothing is started and no callback runs. Otherwise the flag
         * and the current attempt count go to the task with the remaining arguments fixed at
         * false, 0, false.
         */
        private void runAsync(boolean requires) {
            if(!VivoAntiFraud.option.isEnabled()) return;
            new ConfigSubmitTask(this, requires, this.attempts,
                    false, 0, false).start();

        }

        /**
         * The retry flag given at construction becomes the task's flag.
         */
        public final void submit(){
            this.runAsync(this.retryEnabled);
        }

        /**
         * The state keeps the supplier, not a channel string, so the channel is read only when
         * getChannel is called.
         */
        public interface ChannelSource {
            String getChannel();
        }

        /**
         * As with ChannelSource, the flags text comes from getFlags when it is called.
         */
        public interface DataSupplier {
            String getFlags();
        }
    }
