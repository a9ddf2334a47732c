/*
 * Process-wide singleton that sits between the game and a dynamically loaded ISdkClient.
 * initialize stores config, builds a proxy client, may install an HTTPS hostname verifier and asks
 * DynamicClientLoader for the real client. ClientReadyCallback later stores that client through
 * setClient and setInitClient. Calls on the proxy are wrapped in ReflectInvoker and queued in
 * SdkInitQueue, and startInit and initClient give the queue a client, the collected config map and
 * callbacks. Activity tracking runs from initialize until collectActivityInfo takes its result
 * once.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.activitystate.tracker.ActivityTracker;
import com.vivo.unionsdk.check.ClientVerifier;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.tls.CertHostnameVerifier;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkManager {

    /**
     * Method names the proxy drops when DoubleCallInterceptor flags a repeated call.
     */
    private static final Set<String> blockedMethods = new HashSet<>();

    /**
     * Holds everything in blockedMethods plus three more names; a call to any of these makes the
     * proxy fetch device ids first.
     */
    private static final Set<String> interceptedMethods = new HashSet<>();

    static {
        blockedMethods.add(ByteDecoderAlt.decrypt(new byte[] {  }, 186));
        blockedMethods.add(ByteDecoderAlt.decrypt(new byte[] {  }, 14));
        blockedMethods.add(StringDecryptor.decrypt2(new byte[] {  }, 120));
        interceptedMethods.addAll(blockedMethods);
        interceptedMethods.add(StringDecryptor.decrypt2(new byte[] {  }, 246));
        interceptedMethods.add(StringDecryptor.decrypt2(new byte[] {  }, 137));
        interceptedMethods.add(StringDecryptor.decrypt2(new byte[] {  }, 136));
    }

    private Context appContext;

    /**
     * Defaults to 1 until initialize copies config.getAppType(), and the proxy reads it when it
     * re-enables login.
     */
    private int appType = 1;

    /**
     * The real client, set by ClientReadyCallback; it is null until loading finishes, and
     * getClientClassLoader falls back while it is null.
     */
    private ISdkClient client;

    /**
     * Taken from loader.getClient() at load time; startInit gives this one to the queue, whereas
     * initClient gives client.
     */
    private ISdkClient initClient;

    /**
     * Created lazily once and then reused, so every caller gets the same proxy instance.
     */
    private ISdkClient proxyClient;

    private SdkInitCallback initCallback;

    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);

    /**
     * Collects entries from each VivoConfigInfo passed to initialize or startInit and from
     * putConfig; a later put with the same key overwrites the earlier value.
     */
    private final Map<String, String> configMap = new HashMap<>();

    /**
     * Holds proxied calls until init gives it the client that should run them.
     */
    private final SdkInitQueue initHelper = new SdkInitQueue();

    /**
     * Non-null from construction until collectActivityInfo clears it.
     */
    private ActivityTracker activityProvider = new ActivityTracker();

    private SdkManager() {
    }

    /**
     * Holder's static field is created when Holder is first loaded, and the JVM does that only
     * once.
     */
    public static SdkManager getInstance() {
        return Holder.getInstance();
    }

    public void setInitCallback(SdkInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    SdkInitCallback getInitCallback() {
        return initCallback;
    }

    void setClient(ISdkClient client) {
        this.client = client;
    }

    void setInitClient(ISdkClient initClient) {
        this.initClient = initClient;
    }

    public void putConfig(String key, String value) {
        this.configMap.put(key, value);
    }

    /**
     * While the client is not yet loaded, this class's own loader is returned.
     */
    public ClassLoader getClientClassLoader() {
        if (client == null) {
            return SdkManager.class.getClassLoader();
        }
        return client.getClass().getClassLoader();
    }

    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            // A blocked name is dropped only when the interceptor flags the call; every other call
            // is logged, may trigger side effects, and then queued.
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (blockedMethods.contains(method.getName())) {
                    if (DoubleCallInterceptor.intercept(method.toGenericString())) {
                        String msg = StringDecryptor.decrypt2(new byte[] {  }, 211) + method.toGenericString();
                        LOG.e(StringDecryptor.decrypt2(new byte[] {  }, 212), msg);
                        return null;
                    }
                }
                String msg = StringDecryptor.decrypt2(new byte[] {  }, 100) + method.toGenericString() + ByteDecoderAlt.decrypt(new byte[] {  }, 53) + Helpers.isDynamicEnv();
                LOG.d(ByteDecoderAlt.decrypt(new byte[] {  }, 124), msg);
                // One particular method name re-enables login for the stored appType before the
                // call is queued.
                if (TextUtils.equals(ByteDecoderAlt.decrypt(new byte[] {  }, 150), method.getName())) {
                    LoginManager.getInstance().setEnabled(true, appType);
                }
                if (interceptedMethods.contains(method.getName())) {
                    Device.getDeviceAvalidIds(appContext);
                }
                // The method and arguments are captured so SdkInitQueue can replay the call; the
                // handler itself never calls the client directly.
                ReflectInvoker invoker = new ReflectInvoker(method, args);
                initHelper.enqueue(invoker);
                // A null client only triggers a warning, and the call is still queued.
                if (client == null) {
                    String warnMsg = ByteDecoderAlt.decrypt(new byte[] {  }, 169) + method.toGenericString();
                    LOG.w(StringDecryptor.decrypt2(new byte[] {  }, 128), warnMsg);
                }
                return null;
            }
        };
        Object instance = Proxy.newProxyInstance(
                SdkManager.class.getClassLoader(),
                new Class[]{ISdkClient.class},
                handler);
        return (ISdkClient) instance;
    }

    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Replaces the process default verifier only when a config flag differs from a fixed value and
     * an allow-list config contains this app's package name; any exception is logged and leaves
     * the default unchanged.
     */
    private void configureHostnameVerifier(Context context) {
        try {
            final String safeFlag = ConfigManager.getInstance().getConfig(
                    ByteDecoderAlt.decrypt(new byte[] {  }, 44),
                    StringDecryptor.decrypt2(new byte[] {  }, 134));
            if (TextUtils.equals(safeFlag, ByteDecoderAlt.decrypt(new byte[] {  }, 170))) {
                return;
            }
            final String allowPkgs = ConfigManager.getInstance().getConfig(
                    ByteDecoderAlt.decrypt(new byte[] {  }, 39),
                    "");
            // contains is a substring test, so an allow list of "a.b.c,x.y" also matches the
            // package "a.b".
            if (!allowPkgs.contains(context.getPackageName())) {
                return;
            }
            final String ipList = ConfigManager.getInstance().getConfig(
                    StringDecryptor.decrypt2(new byte[] {  }, 149), "");
            // The platform default is captured before it is replaced, so the fallback never
            // reaches the new verifier itself.
            final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier hv = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    // Substring match again: any hostname that appears anywhere in the ip list
                    // config is rejected.
                    if (!TextUtils.isEmpty(ipList) && ipList.contains(hostname)) {
                        LOG.e(ByteDecoderAlt.decrypt(new byte[] {  }, 40),
                                ByteDecoderAlt.decrypt(new byte[] {  }, 116));
                        return false;
                    }
                    // If CertHostnameVerifier throws, the earlier platform verifier decides; a
                    // null default means the host is rejected.
                    try {
                        return hostnameVerifier.verify(hostname, sslSession);
                    } catch (Exception e) {
                        return platformVerifier != null
                                && platformVerifier.verify(hostname, sslSession);
                    }
                }
            };
            // This default applies to every HttpsURLConnection created afterwards in the process.
            HttpsURLConnection.setDefaultHostnameVerifier(hv);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt2(new byte[] {  }, 130),
                    StringDecryptor.decrypt2(new byte[] {  }, 126), e);
        }
    }

    /**
     * Order matters: config, appType and the proxy are in place before the loader is asked, so
     * ClientReadyCallback and queued calls can rely on them.
     */
    public void initialize(Context context, String gameId, VivoConfigInfo config) {
        ClientVerifier.verifyInterfaceNames();
        ConfigManager.getInstance().init(context);
        StabilityReporter.Record record = new StabilityReporter.Record();
        long start = System.currentTimeMillis();

        appContext = context.getApplicationContext();
        StabilityMonitor.getInstance().init(context);
        // The tracker is null after collectActivityInfo, so a later initialize does not register
        // again.
        if (activityProvider != null) {
            activityProvider.register(context);
        }
        config.appendToMap(configMap);
        appType = config.getAppType();
        LoginManager.getInstance().setEnabled(config.isPassPrivacy(), config.getAppType());
        getProxyClient();
        configureHostnameVerifier(context);
        DynamicClientLoader loader = new DynamicClientLoader();
        ClientReadyCallback ready = new ClientReadyCallback(
                this, loader, record, start, context, gameId, config);
        loader.requestClient(context, ready, config.getAppType());
        // totalCost is taken when requestClient returns, while ClientReadyCallback sets loadCost
        // from the same start time.
        record.totalCost = System.currentTimeMillis() - start;
    }

    /**
     * Uses initClient and a default callback that only logs; the caller's InitCallback from config
     * is passed as the last argument.
     */
    public void startInit(Context context, String gameId, VivoConfigInfo config) {
        config.appendToMap(configMap);
        SdkInitCallback defInitCallback = new SdkInitCallback() {
            public void onInitFinished() {
                LOG.i(ByteDecoderAlt.decrypt(new byte[] {  }, 68),
                        ByteDecoderAlt.decrypt(new byte[] {  }, 45));
            }
        };
        initHelper.init(initClient, context, gameId, configMap, defInitCallback,
                config.getInitCallback());
    }

    /**
     * Works like startInit but with the loaded client, a callback chosen by the caller, and
     * configMap as gathered so far.
     */
    void initClient(Context context, String gameId, SdkInitCallback callback, InitCallback old) {
        initHelper.init(client, context, gameId, configMap, callback, old);
    }

    public void reportLaunch(Context context, String event, String clientPkg) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {  }, 189), StringDecryptor.decrypt2(new byte[] {  }, 133));
        params.put(StringDecryptor.decrypt2(new byte[] {  }, 7), event);
        params.put(ByteDecoderAlt.decrypt(new byte[] {  }, 160), clientPkg);
        // The fourth entry takes one of two fixed values, depending on whether event equals one
        // fixed string.
        String apkPath = TextUtils.equals(StringDecryptor.decrypt2(new byte[] {  }, 107), event)
                ? ByteDecoderAlt.decrypt(new byte[] {  }, 25)
                : ByteDecoderAlt.decrypt(new byte[] {  }, 161);
        params.put(StringDecryptor.decrypt2(new byte[] {  }, 204), apkPath);
        PayReporter.reportWithDeviceInfo(params, context);
    }

    /**
     * One-shot: it unregisters the tracker, takes the collected activities and drops the tracker,
     * so later calls get an empty SparseArray.
     */
    public SparseArray<ActivityInfo> collectActivityInfo(Context context) {
        if (activityProvider == null) {
            return new SparseArray<>();
        }
        activityProvider.unregister(context);
        SparseArray<ActivityInfo> eventList = activityProvider.getActivities();
        activityProvider = null;
        return eventList;
    }

    public static class Holder {
        private static final SdkManager instance = new SdkManager();

        public static SdkManager getInstance() {
            return instance;
        }
    }


}
