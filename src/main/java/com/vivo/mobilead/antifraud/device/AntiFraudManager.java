/*
 * Singleton that supplies a device identifier to callers and drives the server request that
 * refreshes it. requestDeviceId answers from the local cache on a new thread and, when asked to
 * update, submits requestState, which takes its body from getFlags and its channel from getChannel
 * through the two interfaces this class implements. Server replies reach responseHandler: a 1100
 * status goes to handleResponse, which stores the new id, sets AppContextHolder.deviceId and
 * notifies the server-id callback, while any other status goes to onFailure. loadTask reposts
 * itself on a one-second slot delay up to the configured retry limit, counted in retryCount, and
 * then starts a ConfigSubmitTask. getDeviceId resolves synchronously through a chain of fallbacks,
 * each tagged with its own prefix.
 */
package com.vivo.mobilead.antifraud.device;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.DigestUtil;
import com.vivo.mobilead.antifraud.codec.StringCodec;
import com.vivo.mobilead.antifraud.device2.DeviceStatus;
import com.vivo.mobilead.antifraud.thread.HandlerManager;
import com.vivo.mobilead.antifraud.task.SlotTask;
import com.vivo.mobilead.antifraud.net.ResponseBase;
import com.vivo.mobilead.antifraud.report.AntiFraudReporter;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.ReportCache;
import com.vivo.mobilead.antifraud.report.ReportConfig;
import com.vivo.mobilead.antifraud.report.ReportConfigProvider;
import com.vivo.mobilead.antifraud.report.ServerConfig;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 防作弊设备Id采集单实例
 * 将获取的设备Id通过回调接口返回结果
 */

public class AntiFraudManager implements RequestState.DataSupplier, RequestState.ChannelSource {

    /**
     * Error codes handed to the server-id callback's onError: onFailure maps status 0 or 1 to
     * NONE, 2 or 3 to PARSE and every other status to SERVER.
     */
    private static final int CALLBACK_ERROR_NONE = -1;
    private static final int CALLBACK_ERROR_PARSE = -2;
    private static final int CALLBACK_ERROR_SERVER = -3;
    private static int CALLBACK_ERROR_UNKNOWN = -4;

    final static String emptyToken;

    static {

        emptyToken = null;
    }

    /**
     * Counts loadTask runs in the current cycle; it is set back to 0 on each path that starts a
     * ConfigSubmitTask, so the next cycle counts from zero again.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * 单例持有
     */
    public static final class InstanceHolder {
        /**
         * The JVM initializes this field once, when InstanceHolder is first loaded, so the private
         * constructor runs on the first getInstance call.
         */
        private final static AntiFraudManager instance = new AntiFraudManager();

        private InstanceHolder() {
        }

        public static AntiFraudManager getInstance() {
            return instance;
        }

    }

    public static AntiFraudManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private RequestState requestState;
    private SlotTask loadTask;
    private ResponseBase.ResponseCallback responseHandler;

    /**
     * loadTask and responseHandler must exist before requestState is built, because RequestState
     * receives responseHandler and this instance as both its data supplier and channel source.
     */
    private AntiFraudManager() {

        // 定义重试任务
        loadTask = new SlotTask(true, 1) {
            @Override
            public final void run() {
                try {

                    ReportConfig config = ReportConfigProvider.getInstance().getConfig();
                    // Without a config, with a retry limit of zero or less, or while
                    // DeviceStatus.isLimited() is true, there is no waiting: the counter resets
                    // and the submission is made at once.
                    if (config == null || config.getMaxRetry() <= 0 ||
                            DeviceStatus.isLimited()) {
                        AntiFraudManager.this.retryCount.set(0);
                        RequestState state = AntiFraudManager.this.requestState;
                        // The submission happens only when the global option is enabled; the
                        // counter is reset either way.
                        if(VivoAntiFraud.option.isEnabled()){
                            new ConfigSubmitTask(state, state.retryEnabled, state.attempts,
                                    false, 0, false).start();
                        }
                        return;
                    }
                    int retry = AntiFraudManager.this.retryCount.incrementAndGet();
                    // Example with getMaxRetry() of 3: the first three runs get retry values 1, 2
                    // and 3 and each reposts this task to slot 1 after 1000 ms; the fourth run
                    // gets 4, falls through, resets the counter and submits.
                    if (retry <= config.getMaxRetry()) {
                        HandlerManager.getInstance().postDelayedToSlot(this, 1, 1000, false);
                        return;
                    }

                    AntiFraudManager.this.retryCount.set(0);
                    RequestState state = AntiFraudManager.this.requestState;
                    if(VivoAntiFraud.option.isEnabled()){
                        new ConfigSubmitTask(state, state.retryEnabled, state.attempts,
                                false, 0, false).start();
                    }
                } catch (Exception e) {
                }
            }
        };

        // 定义上报回调
        responseHandler = new ResponseBase.ResponseCallback<Object>(true, 2) {

            @Override
            public final boolean onFailure(String appId, int errorCode) {

                // Status 1902 with attempts left regenerates the payload from DeviceIdSource (mode
                // 1 when the server option is on, else 0). Example: with maxAttempts 2, attempts 0
                // gives 0+1<2 and a fresh payload, while attempts 1 gives 2<2 and keeps the old
                // one.
                if (errorCode == 1902) {
                    if ((this.data.attempts + 1) < this.data.maxAttempts) {

                        boolean enabled = VivoAntiFraud.option.isServerEnabled();
                        String newDeviceIdValue = DeviceIdSource.getInstance().getId(enabled ? 1 : 0);
                        this.data.payload = newDeviceIdValue.getBytes();
                    }
                }
                boolean result = super.onFailure(appId, errorCode);
                // Only when super.onFailure returns true is the payload cached under data.key and
                // the server-id callback told the mapped error.
                if (result) {

                    ReportCache.Store.getInstance().save(new String(this.data.payload), this.data.key);

                    int error;
                    if (errorCode == 0 || errorCode == 1) {
                        error = CALLBACK_ERROR_NONE;
                    } else {
                        error = (errorCode == 2 || errorCode == 3) ?
                                CALLBACK_ERROR_PARSE : CALLBACK_ERROR_SERVER;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(error);
                    }
                }
                return result;
            }

            @Override
            public final void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Exceptions, such as a missing status field or malformed JSON, are swallowed
                    // here, so neither onFailure nor any callback runs.
                    int statusCode = json.getInt(ByteDecoderAlt.decodeString(new byte[]{}, 51));
                    switch (statusCode) {
                        case 1100:
                            // When serverDisabled is set, a 1100 reply is reported as a server
                            // error and nothing is stored.
                            if (this.data.serverDisabled) {
                                VivoAntiFraud.getServerIdCallback().onError(CALLBACK_ERROR_SERVER);
                                return;
                            }
                            if (AntiFraudManager.this.handleResponse(json)) {
                                return;
                            }
                            // A 1100 reply that handleResponse rejects is treated as a failure
                            // carrying status 1100, which maps to the SERVER error code.
                            this.onFailure("", statusCode);
                            break;
                        default:
                            this.onFailure("", statusCode);
                            break;
                    }
                } catch (Exception e) {
                }
            }

        };
        requestState = new RequestState(this, this, true, 1, responseHandler, "");
    }


    /**
     * optInt yields -1 for a missing or non-numeric key, so the limits are saved only when both
     * values are present and non-negative; otherwise the stored limits stay as they were.
     */
    private static void applyCacheConfig(JSONObject data) {
        int cacheNum = data.optInt(StringDecryptor.decrypt2(new byte[]{}, 93), -1);
        int cacheTime = data.optInt(StringDecryptor.decrypt2(new byte[]{}, 121), -1);
        if (cacheNum >= 0 && cacheTime >= 0) {
            ServerConfig.Store.getInstance().saveLimits(cacheTime, cacheNum);
        }
    }

    public static String joinPath(String basePath, String path, boolean isSecure) {
        // An empty path gives null. A path that already starts with the first fixed prefix is
        // returned unchanged; otherwise the base, replaced by a default when empty, is prepended.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(basePath)) {
            basePath = ByteDecoderAlt.decodeString(new byte[]{}, 171);
        }
        if (!path.startsWith(ByteDecoderAlt.decodeString(new byte[]{}, 228))) {
            // If the base lacks the second fixed prefix, one of two leading strings chosen by
            // isSecure is placed before base and path; a base that already has it is simply joined
            // to the path.
            if (!basePath.startsWith(ByteDecoderAlt.decodeString(new byte[]{}, 39))) {
                // When base and path are equal, the base is swapped for another fixed value so the
                // result is not the path repeated twice.
                if (basePath.equals(path)) {
                    basePath = ByteDecoderAlt.decodeString(new byte[]{}, 212);
                }

                StringBuilder builder = new StringBuilder();
                return isSecure ? builder.append(ByteDecoderAlt.decodeString(new byte[]{}, 254)).append(basePath).append(path).toString()
                        : builder.append(StringDecryptor.decrypt2(new byte[]{}, 108)).append(basePath).append(path).toString();
            }
            return new StringBuilder().append(basePath).append(path).toString();
        }
        return path;
    }

    /**
     * 查询设备唯一标识符
     */
    public final void requestDeviceId(final VivoAntiFraud.IDeviceIdCallback callback, final boolean needUpdate) {

        // Each call spawns its own thread so the caller is not blocked; any exception is
        // swallowed, so the callback may never be invoked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceId = null;
                try {

                    // 如果本地已经存在标识符，则直接回调标识符
                    deviceId = DeviceIdSource.getInstance().getCachedId();
                    // A cached id is reported at once with a fixed prefix. The refreshed id from
                    // the submitted request is not sent to this callback; it reaches the server-id
                    // callback through handleResponse.
                    if (!TextUtils.isEmpty(deviceId)) {
                        callback.onSuccess(new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 220)).append(deviceId).toString());
                    }

                    // 判断是否需要更新
                    if (!needUpdate) {
                        // Without needUpdate the cached answer is all that happens and no network
                        // request is made.
                        return;
                    }

                    // 启用重试机制
                    requestState.retryEnabled = true;
                    // 提交网络请求
                    requestState.submit();

                } catch (Exception e) {
                }
            }
        }).start();

    }

    /**
     * 处理网络响应数据，返回是否处理成功
     */
    public final boolean handleResponse(JSONObject data) {
        // Returns false when the nested object is missing or the new id is empty, which makes
        // onResponse treat the reply as a failure; cache limits in the nested object are saved
        // before that check.
        try {
            JSONObject response = data.getJSONObject(StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 247)));
            String newDeviceId = response.optString(StringCodec.decode(ByteDecoderAlt.decodeString(new byte[]{}, 159)));

            // 缓存次数，缓存时间
            int cacheNum = response.optInt(StringDecryptor.decrypt2(new byte[]{}, 27), -1);
            int cacheTime = response.optInt(StringDecryptor.decrypt2(new byte[]{}, 204), -1);
            if (cacheNum >= 0 && cacheTime >= 0) {
                ServerConfig.Store.getInstance().saveLimits(cacheTime, cacheNum);
            }

            if (TextUtils.isEmpty(newDeviceId)) {
                return false;
            }

            // Once a non-empty id is present the method returns true even if storing it or the
            // callback throws.
            try {
                // 保存设备Id的值
                IdentifierManager.getInstance().saveValue(newDeviceId);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    // AppContextHolder.deviceId is filled only when a server-id callback is
                    // registered; getDeviceId returns it first on later calls.
                    AppContextHolder.deviceId = newDeviceId;
                    VivoAntiFraud.getServerIdCallback().onSuccess(new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 220)).append(newDeviceId).toString());
                }

                HandlerManager.quitAllThreads();

                return true;
            } catch (Exception e) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取设备ID值
     */
    public synchronized final String getDeviceId() {

        // Lookup order: the in-memory id, the package hash id (which is copied into memory), the
        // cached DeviceIdSource id, then a freshly collected id; each branch prepends its own
        // fixed prefix.
        if (!TextUtils.isEmpty(AppContextHolder.deviceId)) {
            return new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 43)).append(AppContextHolder.deviceId).toString();
        }

        String deviceID = IdentifierManager.getInstance().getPackageHashId();
        if (!TextUtils.isEmpty(deviceID)) {
            AppContextHolder.deviceId = deviceID;
            return new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 63)).append(AppContextHolder.deviceId).toString();
        }

        // 本地未保存，尝试返回当前值
        deviceID = DeviceIdSource.getInstance().getCachedId();
        if (!TextUtils.isEmpty(deviceID)) {
            return new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 74)).append(deviceID).toString();
        }

        // 配置未设置
        if (VivoAntiFraud.option == null) {
            String errMsg = StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 231));
            try {
                String errJson = AntiFraudReporter.getInstance().buildErrorJson(
                        new IllegalAccessException(errMsg));
                return new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 195)).append(DigestUtil.toHex(errJson.getBytes())).toString();
            } catch (Exception e) {
                return new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 1)).append(Base64.encodeToString(new StringBuilder().append(errMsg).append(StringDecryptor.decrypt2(new byte[]{}, 166)).append(e).toString().getBytes(), Base64.DEFAULT)).toString();
            }
        }

        boolean useServer = VivoAntiFraud.option.isServerEnabled();

        // Collection mode is 1 when server reporting is on and 0 otherwise.
        String deviceIdValue = DeviceIdSource.getInstance().getId(
                // 相关信息采集
                useServer ? 1 : 0);

        // A non-empty id is returned hex-encoded; if that throws, the fallback is hex of an error
        // JSON, and after that Base64 of the second exception's text.
        if (!TextUtils.isEmpty(deviceIdValue)) {
            try {
                return new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 172)).append(DigestUtil.toHex(deviceIdValue.getBytes())).toString();
            } catch (Exception e) {
                try {
                    String errorJson = AntiFraudReporter.getInstance().buildErrorJson(e);
                    return new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 229)).append(DigestUtil.toHex(errorJson.getBytes())).toString();
                } catch (Exception e2) {
                    return new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 171)).append(Base64.encodeToString(e2.toString().getBytes(), Base64.DEFAULT)).toString();
                }
            }
        }

        // An empty collected id is reported through an IllegalStateException error JSON in the
        // same two-step way.
        try {
            String errJson = AntiFraudReporter.getInstance().buildErrorJson(
                    new IllegalStateException());
            return new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 158)).append(DigestUtil.toHex(errJson.getBytes())).toString();
        } catch (Exception e) {
            return new StringBuilder(ByteDecoderAlt.decodeString(new byte[]{}, 0)).append(Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT)).toString();
        }
    }

    @Override
    public String getFlags() {

        ReportConfig reportConfig = ReportConfigProvider.getInstance().getConfig();

        // 是否启用采集和上报
        boolean enable = ((reportConfig == null) || reportConfig.isEnabled());

        // 是否可用的服务器上报
        boolean serverEnabled = VivoAntiFraud.option.isServerEnabled();

        // Example: a null config with the server option on gives 2|1 = 3; a disabled config with
        // the server option off gives 0. The id built for this mask becomes the request body in
        // ConfigSubmitTask.
        int statusFlag = 0;
        if (enable) {
            statusFlag |= 2;
        }
        if (serverEnabled) {
            statusFlag |= 1;
        }

        return DeviceIdSource.getInstance().getId(statusFlag);
    }

    /**
     * 运行重试任务
     */
    public final void runRetryTask() {
        // Starts the cycle defined in loadTask; repeated calls share the same retryCount.
        this.loadTask.start();
    }

    @Override
    public String getChannel() {
        // ConfigSubmitTask stores this as the request's token value and passes it to
        // RequestBuilder.build.
        return VivoAntiFraud.option.getChannel();
    }

}
