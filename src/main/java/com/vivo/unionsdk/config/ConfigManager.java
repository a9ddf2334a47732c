/*
 * Keeps a locally stored key-value configuration and refreshes it from ApiConfig.CONFIG_URL no
 * more often than a stored frequency allows. init must run first, because it creates the store,
 * the listener list and the main-thread handler that the other methods use. checkUpdate registers
 * a listener and uses the last update time and the stored frequency to decide whether to request.
 * Listeners are notified on the main thread, either at once or after requestConfig's reply has
 * been stored. Each notification clears the list, so a listener fires once per registration.
 */
package com.vivo.unionsdk.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.account.CookieSyncer;
import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ConfigManager {
    /**
     * The stored frequency value is multiplied by intervalMillis, so the default 60 becomes 60 ×
     * 60,000 = 3,600,000 ms, one hour.
     */
    private static long defaultIntervalSeconds = 60;
    private static long intervalMillis = 60 * 1000;

    private Context appContext;
    private Handler handler;
    private ConfigStore configStore;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Uses the application context so the singleton does not keep an activity alive; the handler
     * is bound to the main looper so notifications run on the UI thread.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        configStore = new ConfigStore(appContext);
        listeners = new Vector<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Throws if init has not run, because configStore is still null.
     */
    public String getConfig(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }

    private List<UpdateListener> listeners;

    public void checkUpdate(String modalityType, UpdateListener listener) {
        String type = ByteDecoderAlt.decode(new byte[]{}, 91) + modalityType;
        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 26), type);
        if (listener != null) {
            listeners.add(listener);
        }
        // modalityType2 is true when a non-empty type appears as a substring of the stored
        // modality value; checkUpdate then only notifies and never requests for that type.
        String modality = configStore.getString(ByteDecoderAlt.decode(new byte[]{}, 94), "");
        boolean modalityType2 = !TextUtils.isEmpty(modalityType) && modality.contains(modalityType);
        if (modalityType2) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 251), ByteDecoderAlt.decode(new byte[]{}, 62));
        }
        com.vivo.unionsdk.ConfigStore configStore2 = com.vivo.unionsdk.ConfigStore.getInstance(appContext);
        // The last update time comes from the com.vivo.unionsdk ConfigStore, a different class
        // from this package's store; a value of 0 gets special handling below.
        long configTime = configStore2.getLastConfigUpdateTime();

        // 距上次更新未超过间隔时不再请求，直接通知监听者
        boolean continueFlag = true;
        try {
            String freq = configStore.getString(ByteDecoderAlt.decode(new byte[]{}, 98), String.valueOf(defaultIntervalSeconds));
            int freqSec = Integer.parseInt(freq);
            // freqSec is an int and intervalMillis a long, so the product is computed in long; for
            // example a stored 5 gives 300,000 ms.
            long interval = freqSec * intervalMillis;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 124), StringDecryptor.decode(new byte[]{}, 108) + interval);
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 59), ByteDecoderAlt.decode(new byte[]{}, 201) + configTime);
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 126), StringDecryptor.decode(new byte[]{}, 206) + System.currentTimeMillis());
            // Inside the interval the request is skipped. A parse failure leaves continueFlag
            // true, so a bad stored value falls through to the request path.
            if (interval + configTime > System.currentTimeMillis()) {
                continueFlag = false;
            }
        } catch (Exception e) {
            String msg = StringDecryptor.decode(new byte[]{}, 88) + e;
            LOG.e(StringDecryptor.decode(new byte[]{}, 236), msg);
        }
        if (continueFlag) {
            if (modalityType2) {
                notifyListeners();
            } else {
                // With an earlier update on record, listeners get the cached config at once, and
                // the reply then notifies whatever listeners are registered by that time. On a
                // first run (time 0) listeners wait for the reply.
                if (configTime != 0) {
                    notifyListeners();
                }
                requestConfig(modalityType);
            }
        } else {
            notifyListeners();
        }
    }

    /**
     * Posting to the main handler runs notifications one after another on the UI thread, and
     * clearing afterwards makes each registration fire only once.
     */
    private void notifyListeners() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UpdateListener listener : listeners) {
                    listener.onUpdated();
                }
                listeners.clear();
            }
        });
    }

    private boolean updating;

    private void requestConfig(String modalityType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 78), StringDecryptor.decode(new byte[]{}, 76));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 54), modalityType);
        params.put(StringDecryptor.decode(new byte[]{}, 253), ByteDecoderAlt.decode(new byte[]{}, 103));
        // On Android 10 (Q) and later, one more stored value is read from a new ConfigStore
        // instance and sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String aid = new ConfigStore(appContext).getString(StringDecryptor.decode(new byte[]{}, 78), "");
            params.put(StringDecryptor.decode(new byte[]{}, 58), aid);
        }
        String account = CookieSyncer.getInstance(appContext).getLastAccount();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 167), account);

        DataLoadCallback callback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                String msg = ByteDecoderAlt.decode(new byte[]{}, 157) + error.toString();
                LOG.i(StringDecryptor.decode(new byte[]{}, 97), msg);
                // A failed request still notifies listeners but leaves the stored config and the
                // last update time unchanged, so a later check can request again.
                notifyListeners();
                updating = false;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast relies on MapDataParser putting a Map<String, String> in the response.
                // The update time is recorded only after a reply arrives, which starts a new
                // interval.
                Map<String, String> configs = (Map<String, String>) response.getData();
                if (configs != null) {
                    configStore.putAll(configs);
                }
                notifyListeners();
                com.vivo.unionsdk.ConfigStore.getInstance(appContext).setLastConfigUpdateTime(System.currentTimeMillis());
                updating = false;
            }
        };

        DataParser parser = new MapDataParser(appContext);
        DataLoader.load(ApiConfig.CONFIG_URL, params, callback, parser);
    }

    public static class Holder {
        /**
         * The instance is created when Holder is first loaded, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        private static final ConfigManager instance = new ConfigManager();

        public static ConfigManager getInstance() {
            return instance;
        }
    }

    public interface UpdateListener {
        void onUpdated();
    }
}
