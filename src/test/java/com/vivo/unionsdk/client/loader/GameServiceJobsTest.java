package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cache.CacheEntry;
import com.vivo.unionsdk.channel.DataRequester;
import com.vivo.unionsdk.check.ConfigChecker;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.info.DeviceInfoParams;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game-service library's jobs, started the way the app starts it. No game-service app answers here
 * (its package name is hidden text), so the library falls back to its own client; HTTP requests go to a
 * loopback server named through {@link ApiConfig#HOST_SETTING}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServiceJobsTest {

    private static HttpServer server;
    private static ISdkClient client;
    private static boolean initFinished;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            System.setProperty(ApiConfig.HOST_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * SdkManager.initialize stops at its first line (ClientVerifier.verifyInterfaceNames compares hidden
     * class names); the rest of initialize then runs as written with a default config, and the user agrees
     * to the privacy terms afterwards, once for all tests.
     */
    private static ISdkClient start() throws Exception {
        if (client != null) {
            return client;
        }
        android.content.Context context = RuntimeEnvironment.getApplication();
        VivoConfigInfo config = new VivoConfigInfo();
        SdkManager manager = SdkManager.getInstance();
        try {
            manager.initialize(context, "game-1", config);
            fail("the interface-name check compares hidden text");
        } catch (RuntimeException expected) {
            // ClientVerifier.java:29
        }
        ConfigManager.getInstance().init(context);
        StabilityMonitor.getInstance().init(context);
        Map<String, String> configMap = new HashMap<>();
        config.appendToMap(configMap);
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            manager.putConfig(entry.getKey(), entry.getValue());
        }
        LoginManager.getInstance().setEnabled(config.isPassPrivacy(), config.getAppType());
        manager.setInitCallback(() -> initFinished = true);
        DynamicClientLoader loader = new DynamicClientLoader();
        loader.requestClient(context, new ClientReadyCallback(manager, loader, new StabilityReporter.Record(),
                System.currentTimeMillis(), context, "game-1", config), config.getAppType());
        waitFor(() -> initFinished);
        client = manager.getProxyClient();
        client.onPrivacyAgreed(context);
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void privacyAgreedAfterInitConnectsAndFallsBackToOwnClient() throws Exception {
        ISdkClient sdk = start();
        assertTrue(initFinished);
        // the agreement starts the connection held back at init; no game-service app answers, so the
        // fallback client (GameSdkImpl) is in use and answers a recharge itself: not supported
        int[] result = {0};
        sdk.recharge(activity(), new VivoRechargeInfo("game-1"), (code, info) -> result[0] = code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-11, result[0]);
    }

    @Test
    public void loginOpensTheAccountPage() throws Exception {
        ISdkClient sdk = start();
        Activity activity = activity();
        sdk.login(activity);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // the page's address is hidden text (ShowLoginTask.java:23); the account comes back from that page
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void payOpensThePayPageAndRejectsIncompleteOrders() throws Exception {
        ISdkClient sdk = start();
        Activity activity = activity();
        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("game-1").setCpOrderNo("cp-1")
                .setOrderAmount("100").setProductDesc("gems").build();
        sdk.payV2(activity, order, (code, info) -> fail("the result comes from the pay page"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertTrue(page.getDataString().contains("cp-1"));

        // the game-service client checks the order before asking the game-service app
        VivoSdkClient serviceClient = new VivoSdkClient();
        List<Integer> codes = new ArrayList<>();
        VivoPayCallback collect = (code, info) -> codes.add(code);
        serviceClient.payV2(activity, new VivoPayInfo.Builder().setAppId("game-1").build(), collect);
        serviceClient.payNowV2(activity, new VivoPayInfo.Builder().setAppId("game-1").build(), collect, 1);
        serviceClient.payWithhold(activity, order, collect);
        int[] signCode = {0};
        serviceClient.paySign(activity, null, (code, msg) -> signCode[0] = code);
        assertEquals(Arrays.asList(-1, -1, -1), codes);
        assertEquals(-3, signCode[0]);
    }

    @Test
    public void aSecondRequestWhileNotConnectedLeavesOneWaitDialog() throws Exception {
        start();
        // no game-service app answers, so the service client's requests wait behind a progress dialog
        VivoSdkClient serviceClient = new VivoSdkClient();
        serviceClient.login(activity());
        serviceClient.login(activity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void realNameCheckReportsFailureWhenTheRequestStops() throws Exception {
        // the agreement given after init holds through the fallback's init: the request goes out and
        // stops where HttpDataTask.java:77 sets its method from hidden text
        ISdkClient sdk = start();
        boolean[] failed = {false};
        sdk.getRealNameInfo(activity(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isCertified, int age) {
                fail();
            }

            @Override
            public void onGetRealNameInfoFailed() {
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0]);
    }

    @Test
    public void channelRequestThatStopsBeforeAnAnswerReportsANetworkFailure() throws Exception {
        start();
        // the request stops before any answer (HttpDataTask.java:77): a network failure (-1), not a bad answer (-2)
        Integer[] result = {null};
        DataRequester.fetchData("game.package", "channel-1", (code, message) -> result[0] = code);
        waitFor(() -> result[0] != null);
        assertEquals(-1, (int) result[0]);
    }

    @Test
    public void aConnectionResultAfterResetIsIgnored() throws Exception {
        start();
        UnionSdkManager manager = UnionSdkManager.getInstance();
        java.lang.reflect.Field context = UnionSdkManager.class.getDeclaredField("context");
        context.setAccessible(true);
        Object kept = context.get(manager);
        new VivoSdkClient().reset();
        try {
            manager.onConnectResult(4); // as the connection reports a failure after the reset
        } finally {
            context.set(manager, kept); // the other cases go on with the initialized library
        }
    }

    @Test
    public void exitAsksTheUserAndWithoutServiceConfirmsAtOnce() throws Exception {
        ISdkClient sdk = start();
        List<String> events = new ArrayList<>();
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }

            @Override
            public void onExitCancel() {
                events.add("cancel");
            }
        };
        sdk.exit(activity(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        sdk.exit(activity(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        new VivoSdkClient().exit(activity(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel", "confirm", "confirm"), events);
    }

    @Test
    public void paidAppAuthenticationNeedsTheLoggedInAccountAndTheCheck() throws Exception {
        ISdkClient sdk = start();
        PluginRegistry.getInstance().unregisterPackage(RuntimeEnvironment.getApplication().getPackageName(), 0);
        int[] failure = {0};
        sdk.doAuthentication(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                fail("no account is logged in");
            }

            @Override
            public void verifyFailed(int errorCode) {
                failure[0] = errorCode;
            }
        }, activity(), "app-key");
        shadowOf(Looper.getMainLooper()).idle();
        // ParamValidator finds no account token
        assertEquals(100, failure[0]);

        // with an account registered as a login registers it (keyed by its open id), the flow goes on to
        // the check: the game-service app's ability is named by hidden text (ConditionalJumpHandler.java:30),
        // so it opens that app's page (its address is hidden text, :23) and waits there for the verdict
        Activity activity = activity();
        PluginInfo account = new PluginInfo();
        account.setSlotId("open-1");
        account.setToken("token-1");
        PluginRegistry.getInstance().registerPlugin(activity.getPackageName(), account, null);
        failure[0] = 0;
        // a second call within a second is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        sdk.doAuthentication(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                fail("the server check has not run");
            }

            @Override
            public void verifyFailed(int errorCode) {
                failure[0] = errorCode;
            }
        }, activity, "app-key");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, failure[0]);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // the page's two parameters stand once in its address
        assertEquals(2, page.getData().getQuery().split("&").length);
    }

    @Test
    public void channelConfigAndTelemetry() throws Exception {
        ISdkClient sdk = start();
        String[] channel = {null};
        sdk.getChannelInfo(info -> channel[0] = info);
        waitFor(() -> channel[0] != null);
        assertEquals("", channel[0]);

        boolean[] updated = {false};
        ConfigManager.getInstance().checkUpdate("game-1", () -> updated[0] = true);
        waitFor(() -> updated[0]);
        assertEquals("default", ConfigManager.getInstance().getConfig("any", "default"));

        android.content.Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> report = new HashMap<>();
        PayReporter.reportWithSource(report, context, 1, context.getPackageName(), "game");
        assertTrue(report.containsValue(Build.MODEL));
        // the device id sent along is made once and kept
        assertEquals(DeviceInfoParams.getInstance(context).getUuid(), ConfigStore.getInstance(context).getUuid());
    }

    @Test
    public void telemetryTagsReportsWithTheRegisteredPluginsAdType() throws Exception {
        start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        PluginInfo plugin = new PluginInfo();
        plugin.setSlotId("open-2");
        plugin.setAdId("open-2");
        plugin.setAdType("tag-2");
        PluginRegistry.getInstance().registerPlugin(context.getPackageName(), plugin, null);
        HashMap<String, String> report = new HashMap<>();
        try {
            PayReporter.reportWithDeviceInfo(report, context);
        } finally {
            PluginRegistry.getInstance().unregisterPackage(context.getPackageName(), 0);
        }
        assertTrue(report.containsValue("tag-2"));
    }

    @Test
    public void selfCheckReportsTheMissingConfigAsset() throws Exception {
        start();
        ShadowLog.clear();
        // the asset named by hidden text is not in the app: the check fails and says so
        new ConfigChecker(RuntimeEnvironment.getApplication()).run();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof IllegalArgumentException));
    }

    @Test
    public void pluginLoadAndSelfCheckStopAtHiddenNames() throws Exception {
        start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        CacheEntry entry = new CacheEntry();
        entry.packageName = "plugin.one";
        entry.installPath = File.createTempFile("plugin", ".apk").getPath();
        entry.versionCode = 5000;
        entry.fileName = "digest-of-the-signed-plugin";
        assertFalse(PluginLoader.loadPlugin(context, entry)); // priority 0: not a trusted plugin
        entry.priority = 1;
        // PluginLoader.java:98 digests with a hidden algorithm name
        assertFalse(PluginLoader.loadPlugin(context, entry));
        assertNull(com.vivo.unionsdk.cache.CacheManager.getInstance(context).getEntry());
        // ConfigChecker.java:143 opens an asset named by hidden text; the check ends there
        ShadowLog.clear();
        new ConfigChecker(context).run();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof FileNotFoundException));
    }
}
