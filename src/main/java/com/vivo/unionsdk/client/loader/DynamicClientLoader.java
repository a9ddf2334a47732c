/*
 * Obtains an ISdkClient for the caller by trying a plugin client built from a cached package,
 * falling back to a bundled default. requestClient stores the callback, schedules a 5-second
 * UI-thread timeout that delivers a default client with status 3, and runs loadClient on a worker
 * thread that cancels the timeout afterwards. Both paths fetch the callback through the
 * synchronized takeCallback, so whichever runs first delivers and the other gets null. Every
 * client build also replaces degradeClient, which getClient returns.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.CacheEntry;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.cache.update.UpdateChecker;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * 加载插件客户端，支持降级到默认实现
 */
public class DynamicClientLoader {

    /**
     * The status set in this class is 0 for a non-null client from the plugin path, 1 when no
     * plugin was tried, 2 when plugin loading returned null, and 3 for the timeout default.
     */
    public interface ClientCallback {

        // 获得客户端之后回调这个方法，可能会在非UI线程回调
        void onClientLoaded(ISdkClient client, int status);
    }

    /**
     * Pending callback for the current request; takeCallback clears it so that only one delivery
     * happens.
     */
    private ClientCallback callback;
    /**
     * Replaced as a side effect of each client build, whether default or plugin; it stays null
     * until one has run.
     */
    private ISdkClient degradeClient;

    public void requestClient(final Context context, ClientCallback callback,
                              final int networkTimeout) {

        this.callback = callback;

        // 5秒后执行降级操作
        SafetyTask uiTask = new SafetyTask() {

            @Override
            public void doTask() {

                ClientCallback timedOut = takeCallback();
                if (timedOut != null) {
                    timedOut.onClientLoaded(createDefaultClient(context, networkTimeout),
                                    3);
                }
            }
        };
        // The timeout fires after 5000 ms unless the worker removes it first; if loading takes
        // longer, the worker's later takeCallback returns null and its client is never delivered.
        ThreadUtils.runOnUiThread(5000L, uiTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {

            @Override
            public void doTask() {

                loadClient(context, networkTimeout);

                // Removal happens only after loadClient returns, so a slow load still lets the
                // timeout deliver first.
                ThreadUtils.removeFromUiThread(uiTask);
            }
        });
    }

    /**
     * Builds a client from the bundled ClientPolicyImpl and also replaces degradeClient with that
     * policy's degrade client.
     */
    private ISdkClient createDefaultClient(Context context, int networkTimeout) {

        IClientPolicy clientPolicy = new ClientPolicyImpl();
        degradeClient = clientPolicy.createDegradeClient(context);

        SparseArray<ActivityInfo> activityInfoMap = SdkManager.getInstance()
                .collectActivityInfo(context);
        return clientPolicy.createClient(context,
                StringDecryptor.decrypt2(new byte[]{}, 18),
                activityInfoMap,
                networkTimeout);
    }

    /**
     * Returns null when PluginLoader.loadPlugin fails. Otherwise it loads a policy class by
     * decoded name through the plugin's class loader and instantiates it with its no-argument
     * constructor. Reflection errors propagate to createPluginClientSafely.
     */
    private ISdkClient createPluginClient(Context context, CacheEntry cacheEntry,
                                          int networkTimeout)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        if (!PluginLoader.loadPlugin(context, cacheEntry)) {
            return null;
        }

        ClassLoader classLoader = PluginLoader.createClassLoader(context, cacheEntry);
        // Passing false defers static initialization to newInstance instead of the lookup.
        Class<?> clientPolicyClass = Class.forName(
                StringDecryptor.decrypt2(new byte[]{}, 192),
                false, classLoader);

        IClientPolicy clientPolicy = (IClientPolicy) clientPolicyClass.newInstance();

        degradeClient = clientPolicy.createDegradeClient(context);

        SparseArray<ActivityInfo> activityInfoMap = SdkManager.getInstance()
                .collectActivityInfo(context);
        return clientPolicy.createClient(context,
                StringDecryptor.decrypt2(new byte[]{}, 165),
                activityInfoMap,
                networkTimeout);
    }

    public ISdkClient getClient() {
        return degradeClient;
    }

    private void loadClient(Context context, int networkTimeout) {

        ISdkClient client = null;
        // The starting status 1 stands when the plugin path is skipped or no cache entry exists.
        int status = 1;

        String pluginEnabled = ConfigManager.getInstance()
                .getConfig(StringDecryptor.decrypt2(new byte[]{}, 237),
                        StringDecryptor.decrypt2(new byte[]{}, 82));
        boolean isPluginEnabled = TextUtils
                .equals(pluginEnabled, ByteDecoderAlt.decode(new byte[]{-22}, 219));

        int minApi = Helpers.stringToInt(
                ConfigManager.getInstance().getConfig(ByteDecoderAlt.decode(new byte[]{}, 191),
                        String.valueOf(23)), 23);

        // 系统版本不低于minApi（默认API 23）的设备才使用插件化模块
        if (Helpers.isThirdApp() && isPluginEnabled
                && Build.VERSION.SDK_INT >= minApi) {

            if (!Helpers.isVivoMobile()) {
                UpdateChecker.checkForUpdates(context);
            }

            // With no cached entry nothing is reported and the default client is built below with
            // status 1.
            CacheEntry cacheEntry = CacheManager.getInstance(context).getEntry();
            if (cacheEntry != null) {
                LOG.d(StringDecryptor.decrypt2(new byte[]{}, 145),
                        ByteDecoderAlt.decode(new byte[]{}, 181) + cacheEntry.packageName);
                client = createPluginClientSafely(context, cacheEntry, networkTimeout);
                // A throw inside createPluginClientSafely still yields a non-null default client
                // here, so that case is recorded as 0.
                int clientStatus = (client != null) ? 0 : 2;
                status = clientStatus;
                StabilityReporter.report(context, clientStatus, cacheEntry.packageName, 1);
            }
        }

        // This covers a skipped plugin path, a missing cache entry, or loadPlugin returning false.
        if (client == null) {
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 189),
                    StringDecryptor.decrypt2(new byte[]{}, 138));
            client = createDefaultClient(context, networkTimeout);
        }

        ClientCallback loaded = takeCallback();
        if (loaded != null) {
            // 回调前先取出并置空，避免超时任务重复回调
            loaded.onClientLoaded(client, status);
        }
    }

    /**
     * Synchronized so that the timeout and the worker cannot both take the same non-null callback;
     * the first caller gets it and later callers get null.
     */
    private synchronized ClientCallback takeCallback() {
        ClientCallback taken = callback;
        callback = null;
        return taken;
    }

    /**
     * Catches every Throwable, reports it to StabilityMonitor and returns a default client in its
     * place.
     */
    private ISdkClient createPluginClientSafely(Context context, CacheEntry cacheEntry,
                                                int networkTimeout) {
        try {
            return createPluginClient(context, cacheEntry, networkTimeout);
        } catch (Throwable e) {
            StabilityMonitor.getInstance().report(e, false);
            return createDefaultClient(context, networkTimeout);
        }
    }
}
