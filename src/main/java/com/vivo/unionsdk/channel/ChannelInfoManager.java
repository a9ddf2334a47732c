/*
 * Holds one process-wide channel string. It is taken from ConfigStore at init or from a reader
 * that answers through onReadResult, then checked through DataRequester, and the outcome goes to
 * registered callbacks on the main thread. init must run first, since loadChannelInfo does nothing
 * without a context. Callbacks wait in a list until a value is known, and each gets it once.
 */
package com.vivo.unionsdk.channel;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClient;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 渠道信息管理。
 */
public class ChannelInfoManager implements ChannelInfoCallback {

    /**
     * The holder class defers creating the singleton until first access, and class initialization
     * guarantees it is built once.
     */
    public static class InstanceHolder {

        private final static ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return instance;
        }
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public interface ResultCallback {

        void onResult(int retCode, String message);
    }

    private String channelInfo;

    private Context context;
    /**
     * Set once a channel result is accepted. Later onReadResult calls are ignored while it is
     * true.
     */
    private AtomicBoolean channelInfoLoaded = new AtomicBoolean(false);

    /**
     * Guards loadChannelInfo so the network read starts at most once; nothing in this class resets
     * it.
     */
    private AtomicBoolean channelInfoRequested = new AtomicBoolean(false);

    /**
     * A Vector makes add, get, size and clear each synchronized. Entries are removed after one
     * notification.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<ChannelInfoCallback>();

    // 渠道状态：0-未确认，1-使用本地渠道信息，2-正常
    private int channelState = 0;

    private String pendingChannelInfo = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private ChannelInfoManager() {
    }

    public String getChannelInfo() {
        return channelInfo;
    }


    public void loadChannelInfo() {
        // 已经加载了，就直接返回。
        if (!TextUtils.isEmpty(channelInfo)) {
            return;
        }
        if (context == null) {
            // 还没有init，不能进行渠道读取
            return;
        }
        if (channelInfoRequested.get()) {
            // 已经请求了，就不重复请求
            return;
        }

        // If an earlier result left channelInfo empty, clearing the flag lets the network result
        // be accepted.
        channelInfoLoaded.set(false);
        channelInfoRequested.set(true);
        // 开始读取渠道信息，结果通过ChannelInfoCallback.onReadResult返回。
        NetChannelReader.getChannelInfo(context, context.getPackageName(), this);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        channelInfo = ConfigStore.getInstance(this.context).getChannelInfo();

        // With no stored value, ChannelLoader starts with this object as its callback. With one,
        // the cached value and its saved state are used at once.
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelLoader.loadChannel(this.context, this);
        } else {
            LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 172), StringDecryptor.decrypt2(new byte[]{}, 214));
            channelInfoLoaded.set(true);
            channelState = ConfigStore.getInstance(this.context).getChannelState();
        }
    }

    public void registerCallback(ChannelInfoCallback callback) {
        callbacks.add(callback);
        // When the value is known, state 1 hands out the stored channel string without a server
        // request, and any other state asks DataRequester again. Otherwise the callback waits for
        // onReadResult.
        if (channelInfoLoaded.get()) {
            if (channelState == 1) {
                notifyCallbacks(pendingChannelInfo);
            } else {
                fetchChannelInfo();
            }
        } else {
            LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 122), ByteDecoderAlt.decrypt(new byte[]{}, 128));
        }
    }

    @Override
    public void onReadResult(String channelInfo) {
        int listenerSize = callbacks.size();
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 195), ByteDecoderAlt.decrypt(new byte[]{}, 42) + listenerSize);
        // Only the first result after loaded was cleared is kept, saved and sent; later results
        // are just logged.
        if (channelInfoLoaded.get()) {
            LOG.d(StringDecryptor.decrypt2(new byte[]{}, 184), StringDecryptor.decrypt2(new byte[]{}, 90));
        } else {
            channelInfoLoaded.set(true);
            this.channelInfo = channelInfo;
            ConfigStore.getInstance(context).saveChannelInfo(channelInfo);
            sendChannelInfoToServer();
            // 触发请求渠道
            if (callbacks.size() > 0) {
                fetchChannelInfo();
            }
        }
    }

    /**
     * 发送渠道数据至服务端
     */
    private void sendChannelInfoToServer() {
        if (!TextUtils.isEmpty(channelInfo)) {
            if (!DynamicClient.getInstance().isEnabled()) {
                SendChannelInfoCommand cmd = new SendChannelInfoCommand();
                cmd.setParams(channelInfo);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                LOG.d(StringDecryptor.decrypt2(new byte[]{}, 219), StringDecryptor.decrypt2(new byte[]{}, 6) + channelInfo);
            }
        }
    }

    /**
     * 请求渠道信息，结果通知给已注册的回调。
     */
    private void fetchChannelInfo() {
        // An empty channel skips the server request and notifies with null, which callbacks
        // receive as an empty string.
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCallbacks(null);
        } else {
            DataRequester.fetchData(context.getPackageName(), channelInfo, new ResultCallback() {
                @Override
                public void onResult(int retCode, String message) {
                    // Code 0 sets state 2. Code 1 sets state 1 and persists it for later inits.
                    // Any other code, such as -1, resets the state to 0 and is reported.
                    switch (retCode) {
                        case 0:
                            channelState = 2;
                            break;
                        case 1:
                            channelState = 1;
                            ConfigStore.getInstance(context).saveChannelState(1);
                            break;
                        default:
                            channelState = 0;
                            PayReporter.reportEvent(context, ByteDecoderAlt.decrypt(new byte[]{}, 176), new String[]{String.valueOf(retCode)});
                            break;
                    }
                    notifyCallbacks(message);
                }
            });
        }
    }

    private void notifyCallbacks(final String message) {
        if (callbacks.size() == 0) {
            return;
        }
        // Callbacks run on the main thread, including any added between posting and running.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String value = message == null ? "" : message;
                // 状态为1时使用本地渠道信息
                if (channelState == 1) {
                    // In state 1 the local channel string replaces whatever message the server
                    // returned.
                    value = channelInfo;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(value);
                }
                // Clearing after the loop means each callback fires once; a caller must register
                // again to get a new value.
                callbacks.clear();
                LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 36), StringDecryptor.decrypt2(new byte[]{}, 205) + value);
            }
        });
    }

}
