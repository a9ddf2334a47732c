/*
 * Runs a game's SDK session as a single shared object: init stores the application context, builds
 * the connection manager, pay launcher and session manager, and registers package, activity-state
 * and configuration listeners. Public calls for payment, recharge, sign pay, the user centre,
 * vibration, real name and exit are posted to the main thread, checked against the connection
 * state and sent as commands through CommandClient. When the connection is not ready, several of
 * them store a pending action code and show a progress dialog, and onConnectResult replays that
 * action after a successful connect. Results come back through the handle, complete and notify
 * methods, which look up the caller's callback in a map or a single field and then clear it. init
 * must run first, because most methods read context, mainHandler or stateMachine.
 */
package com.vivo.unionsdk.account;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.sdkplugin.report.NumberMasker;
import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.SessionManager;
import com.vivo.unionsdk.activitystate.ActivityStateListener;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.connect.Connection;
import com.vivo.unionsdk.connect.ConnectManager;
import com.vivo.unionsdk.connect.PluginConnection;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.pay.PayManager;

import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so getInstance is the only source of an instance, and every field
 * below belongs to that one shared object.
 */
public class UnionSdkManager {

    private Context context;
    /**
     * Starts true, and init sets it to true again; refreshAssistView reads it as one of its
     * conditions for showing the assist view on clients at version 1500 or newer.
     */
    private boolean initialized = true;
    private String packageName;
    /**
     * Copied from VivoConfigInfo in init and only exposed through isSelfCheck.
     */
    private boolean selfCheck = true;
    /**
     * Copied from the config in init; the code branches on 0, 1 and 2, and startPay treats -1 as 1
     * when it registers the client type on an old client.
     */
    private int appType;

    private VivoExitCallback exitCallback;
    private VivoCommunityCallback communityCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;
    /**
     * Created lazily by addAccountCallback on the main thread. Because it is a set, adding the
     * same callback twice keeps one entry, so notifyAccountResult reaches each callback once.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    private FillRealNameCallback realNameCallback;

    private UnionSdkManager() {
    }

    /**
     * Static counter behind nextSerial, shared by every caller; startRecharge uses it for the
     * trans number of each recharge.
     */
    private static int requestSerial = 0;

    private static UnionSdkManager instance;

    /**
     * Synchronized lazy creation, so two threads racing on the first call still share one
     * instance.
     */
    public static synchronized UnionSdkManager getInstance() {
        if (instance == null) {
            instance = new UnionSdkManager();
        }
        return instance;
    }

    private Handler mainHandler;


    /**
     * Post-increment returns the value before it is raised: the first call gives 0, the next gives
     * 1, and so on.
     */
    public static int nextSerial() {
        return requestSerial++;
    }

    private ConnectManager stateMachine;
    /**
     * Set by setupMissOrderHandler and cleared when the client version is unsupported;
     * queryMissOrder and completeMissOrders do nothing until it is true.
     */
    private boolean missOrderReady;
    private MissOrderEventHandler missOrderHandler;
    private MissOrderManager loginPoster;
    private SessionManager sessionManager;
    /**
     * Created in init after the package receiver is registered, which is why refreshTask checks it
     * for null.
     */
    private PayLauncher assistHelper;
    /**
     * Two slots, width then height. setScreenSize fills it, or refreshAssistView loads it from
     * ConfigStore the first time it shows the view.
     */
    private int[] assistViewSize;
    /**
     * Built once, on the first connect result that reaches the hook step, and reused on later
     * connects.
     */
    private Thread shutdownHook = null;

    /**
     * Holds pay callbacks keyed by payInfo.getCallbackKey() for pays and by trans number for
     * recharges. The complete and fail methods look them up by cp order number or by trans number
     * depending on withNo, so a callback is only found when that key matches the one used here.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<String, VivoPayCallback>();
    /**
     * Keyed by cp agreement number; handleSignPayResult removes the entry as it answers it, so
     * each callback fires at most once.
     */
    private HashMap<String, SignPayResultCallback> signCallbacks = new HashMap<String, SignPayResultCallback>();
    /**
     * Keyed by function name, so a second sendUnionCommand with the same name replaces the first
     * callback before either result arrives.
     */
    private Map<String, VivoCallback> vivoCallbacks = new HashMap<String, VivoCallback>();

    /**
     * Action to replay in onConnectResult: -1 none, 0 user centre, 1 startPay, 2 startPayWithMode,
     * 3 recharge, 4 registerLogin, 5 sign pay, 6 miss-order handler. Only one code is kept, so
     * queuing a second request overwrites the code and the shared pending fields of the first.
     */
    private int pendingAction = -1;
    private Activity pendingActivity;
    private VivoPayInfo pendingPayInfo;
    private VivoPayCallback pendingPayCallback;
    private int pendingPayMode;
    private VivoRechargeInfo pendingRechargeInfo;
    private String pendingRegisterUserId;
    private String pendingRegisterToken;
    private String pendingRegisterUserName;
    private String pendingRegisterExtraInfo;
    private ProgressDialog progressDialog;
    private SignPayInfo pendingSignPayInfo;
    private SignPayResultCallback pendingSignCallback;
    private PayInfoCallback payListener;
    /**
     * Counts assist-view refresh retries in checkPendingOrders; it is only ever incremented, so at
     * most five such refreshes happen in the life of the instance.
     */
    private int retryCount;

    /**
     * Becomes true once RegisterSecretaryCommand has been sent; until then onSecretaryMessageCount
     * drops incoming counts.
     */
    private boolean secretaryReady = false;
    private ResultCallback loginCallback;
    private VibrateStatusCallback vibrateStatusCallback;
    private SecretaryHandler secretaryHandler;


    /**
     * For this app's own package the type comes from init's config; for any other package
     * CommandServer is asked, so the result depends on which process context is passed.
     */
    public static int getAppTypeFor(Context context, String packageName) {
        if (isSelfPackage(context)) {
            return getInstance().getAppTypeValue();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    /**
     * Returns false before init, because packageName is still null and TextUtils.isEmpty catches
     * it.
     */
    private static boolean isSelfPackage(Context context) {
        String packageName = getInstance().currentPackageName();
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }

    private int getAppTypeValue() {
        return appType;
    }

    private String currentPackageName() {
        return packageName;
    }

    /**
     * Reacts to package broadcasts by scheduling a reconnect through refreshTask; it is registered
     * in init with the filter built in registerPackageReceiver.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            String scheme = null;
            if (uri != null) {
                scheme = uri.getSchemeSpecificPart();
            }
            String msg = StringDecryptor.decrypt2(new byte[]{}, 49) + action + ByteDecoderAlt.decode(new byte[]{}, 136) + scheme;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 50), msg);
            // Compares the data URI's scheme-specific part with a fixed value, so a broadcast with
            // no data URI gives a null part and is ignored.
            if (!ByteDecoderAlt.decode(new byte[]{}, 200).equals(scheme)) {
                return;
            }
            // Both recognised actions do the same thing. Removing the task before posting it again
            // collapses a burst into one run 500 ms after the last broadcast: two broadcasts 200
            // ms apart give a single reconnect at about 700 ms.
            if (StringDecryptor.decrypt2(new byte[]{}, 137).equals(action)) {
                getMainHandler(UnionSdkManager.this).removeCallbacks(getRefreshTask(UnionSdkManager.this));
                getMainHandler(UnionSdkManager.this).postDelayed(getRefreshTask(UnionSdkManager.this), 500);
            } else if (ByteDecoderAlt.decode(new byte[]{}, 153).equals(action)) {
                getMainHandler(UnionSdkManager.this).removeCallbacks(getRefreshTask(UnionSdkManager.this));
                getMainHandler(UnionSdkManager.this).postDelayed(getRefreshTask(UnionSdkManager.this), 500);
            }
        }
    };

    /**
     * Asks the connection manager to connect again and clears the pay launcher's in-progress flag;
     * the null check covers the window in init before assistHelper is built.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            getStateMachine(UnionSdkManager.this).connect();
            if (getAssistHelper(UnionSdkManager.this) != null) {
                getAssistHelper(UnionSdkManager.this).clearInProgress();
            }
        }
    };


    /**
     * Reads this.context, so it may only run after init has assigned the application context.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        filter.addAction("");
        filter.addDataScheme(StringDecryptor.decrypt2(new byte[]{}, 173));
        context.registerReceiver(packageReceiver, filter);
    }

    /**
     * Sends one PayReporter event; each pay that the launcher accepts calls this through
     * triggerPlatformEvent.
     */
    private void sendPlatformInit() {
        PayReporter.reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 135));

    }

    /**
     * Sets up the singleton: config values first, then the handler, session manager, receiver, pay
     * launcher and connection manager, in that order, and finally the listeners that depend on
     * them.
     */
    public void init(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        // A second call is ignored while a context is held; only clearContext makes init run
        // again.
        if (this.context != null) {
            LOG.w(ByteDecoderAlt.decode(new byte[]{}, 199), StringDecryptor.decrypt2(new byte[]{}, 72));
            return;
        }
        // Keeps the application context so the singleton never holds on to the caller's activity.
        this.context = context.getApplicationContext();
        initialized = true;
        SdkInitializer.getInstance().init(context, appId, configInfo);
        selfCheck = configInfo.isSelfCheck();
        appType = configInfo.getAppType();
        packageName = this.context.getPackageName();
        String msg = StringDecryptor.decrypt2(new byte[]{}, 144) + packageName;
        LOG.i(StringDecryptor.decrypt2(new byte[]{}, 110), msg);
        // Until this handler exists, postToMainHandler silently drops every runnable given to it.
        mainHandler = new Handler(this.context.getMainLooper());
        sessionManager = new SessionManager(this.context, appType);
        registerPackageReceiver();
        assistHelper = new PayLauncher(this.context);
        stateMachine = new ConnectManager(this.context, appId, appType);
        // Connecting is deferred until LoginManager reports ready; a result that arrives earlier
        // is stored by onConnectResult through setPendingCode.
        if (LoginManager.getInstance().isReady()) {
            stateMachine.connect();
        }
        registerListeners();
    }

    /**
     * Handles the outcome of a connect attempt. On success (0) it wires up the command client,
     * announces the launch, restores any saved login, starts the session, arms a shutdown hook,
     * refreshes the assist view and replays the queued action.
     */
    public void onConnectResult(int result) {
        if (context != null) {
            String msg = StringDecryptor.decrypt2(new byte[]{}, 126) + result + StringDecryptor.decrypt2(new byte[]{}, 251)
                    + String.valueOf(stateMachine.getConnection()) + ByteDecoderAlt.decode(new byte[]{}, 32)
                    + getAppTypeFor(context, context.getPackageName())
                    + ByteDecoderAlt.decode(new byte[]{}, 251) + "4771"
                    + ByteDecoderAlt.decode(new byte[]{}, 126)
                    + ByteDecoderAlt.decode(new byte[]{}, 89)
                    + ByteDecoderAlt.decode(new byte[]{}, 189)
                    + context.getPackageName();
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 244), msg);
        }
        // Checked before the result code, so while LoginManager is not ready even failure codes
        // are stored and not acted on.
        if (!LoginManager.getInstance().isReady()) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 149), ByteDecoderAlt.decode(new byte[]{}, 167));
            LoginManager.getInstance().setPendingCode(result);
            return;
        }
        // A non-zero result returns here; a queued action stays queued, and its dialog closes only
        // through the 3-second timeout in showProgressDialog.
        if (result != 0) {
            return;
        }
        if (context == null) {
            return;
        }
        // PluginRegistry and CommandClient are set up and given the current connection before any
        // command below is sent through them.
        PluginRegistry.getInstance().initContext(context);
        CommandClient.getInstance().init(context);
        CommandClient.getInstance().onInvokerChanged(stateMachine.getConnection());
        ClientLaunchCommand launchCmd = new ClientLaunchCommand();
        launchCmd.setParams(ChannelInfoManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(context));
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launchCmd);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
        // Login state is restored only when a plugin is registered for this package; if that
        // plugin hasName, its parent, looked up by getAdId, is attached too.
        PluginInfo plugin = PluginRegistry.getInstance().findPluginByPackage(context.getPackageName());
        if (plugin != null) {
            String pluginMsg = StringDecryptor.decrypt2(new byte[]{}, 130) + plugin.getSlotId();
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 229), pluginMsg);
            RestoreLoginStateCommand restoreCmd = new RestoreLoginStateCommand();
            restoreCmd.setCommandPrams(plugin);
            if (plugin.hasName()) {
                PluginInfo mainAccount = PluginRegistry.getInstance().getPlugin(plugin.getAdId());
                if (mainAccount != null) {
                    String parentMsg = StringDecryptor.decrypt2(new byte[]{}, 146) + mainAccount.getSlotId();
                    LOG.d(ByteDecoderAlt.decode(new byte[]{}, 236), parentMsg);
                    restoreCmd.addParentParam(mainAccount);
                }
            }
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreCmd);
        }
        assistHelper.clearInProgress();
        PayReporter.clearCookies(context);
        // Sessions are only started for app types 0 and 1, the same types whose sessions the
        // activity-state listener stops and resumes.
        if (appType == 0 || appType == 1) {
            sessionManager.startSession();
        }
        if (shutdownHook == null) {
            // The hook hides this package's assist view with no delay when the runtime shuts down.
            shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LOG.i(StringDecryptor.decrypt2(new byte[]{}, 37), ByteDecoderAlt.decode(new byte[]{}, 72));
                    hideAssistViewOn(UnionSdkManager.this, getPackageName(UnionSdkManager.this), 0L, StringDecryptor.decrypt2(new byte[]{}, 222));
                }
            });
        }
        // On a later successful connect the same thread is registered again, which Runtime rejects
        // with IllegalArgumentException; the catch logs it so the rest of this method still runs.
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 201), StringDecryptor.decrypt2(new byte[]{}, 140), e);
        }
        refreshAssistView(StringDecryptor.decrypt2(new byte[]{}, 93));

        // replay the request that was queued while the connection was not ready
        if (pendingAction == 0) {
            // Each replay closes the dialog first and then calls the public method again, which
            // posts to the main thread, re-checks readiness and sets pendingAction back to -1 when
            // it goes ahead. For example, startPay queued as code 1 runs again here and proceeds
            // once the state is 0.
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null) {
                openUserCenter(pendingActivity);
            }
        } else if (pendingAction == 1) {
            dismissProgressDialog(pendingActivity);
            // Codes 1 and 5 clear their pending fields after the replay; the other codes leave
            // them in place.
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                startPay(pendingActivity, pendingPayInfo, pendingPayCallback);
                pendingActivity = null;
                pendingPayInfo = null;
                pendingPayCallback = null;
            }
        } else if (pendingAction == 2) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                startPayWithMode(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayMode);
            }
        } else if (pendingAction == 3) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                startRecharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
            }
        } else if (pendingAction == 4) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingRegisterUserId != null) {
                registerLogin(pendingActivity, pendingRegisterUserId, pendingRegisterToken, pendingRegisterUserName, pendingRegisterExtraInfo);
            }
        } else if (pendingAction == 5) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingSignPayInfo != null && pendingSignCallback != null) {
                startSignPay(pendingActivity, pendingSignPayInfo, pendingSignCallback);
                pendingActivity = null;
                pendingSignPayInfo = null;
                pendingSignCallback = null;
            }
        } else if (pendingAction == 6) {
            // Code 6 sets up the handler directly with the missOrderHandler stored by
            // registerMissOrderHandler.
            setupMissOrderHandler();
        }
    }


    /**
     * Needs missOrderHandler to be set already; it sends the handler command, builds the
     * MissOrderManager around the handler and then opens the miss-order gate.
     */
    private void setupMissOrderHandler() {
        MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        loginPoster = new MissOrderManager(context, missOrderHandler);
        missOrderReady = true;
    }


    /**
     * Sends the registration and marks the secretary ready; registerSecretaryHandler calls it only
     * when the connection is ready and the feature is supported.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        secretaryReady = true;
    }

    /**
     * Hooks activity-state changes and configuration changes. Both listeners run through the
     * singleton's accessors, so they need init to have set context, sessionManager and
     * mainHandler.
     */
    private void registerListeners() {
        ActivityStateManager.getInstance().addListener(new ActivityStateListener() {
            @Override
            public void setState(int state) {
                switch (state) {
                    // State 4 stops an active session for app types 0 and 1, asks for the assist
                    // view (refreshAssistView shows it only in state 4), and pauses the session
                    // for app type 0.
                    case 4:
                        if (getAppType(UnionSdkManager.this) == 0 || getAppType(UnionSdkManager.this) == 1) {
                            if (getSessionManager(UnionSdkManager.this).isSessionActive()) {
                                getSessionManager(UnionSdkManager.this).stopSession();
                            }
                        }
                        updateAssistView(UnionSdkManager.this, ByteDecoderAlt.decode(new byte[]{}, 247));
                        if (getAppType(UnionSdkManager.this) == 0) {
                            getSessionManager(UnionSdkManager.this).pauseSession();
                        }
                        break;
                    case 5:
                        // States 5 and 7 hide the assist view, with a 200 ms or zero delay,
                        // through a helper that only acts when the state is no longer 4.
                        hideAssistViewIfIdle(UnionSdkManager.this, 200, StringDecryptor.decrypt2(new byte[]{}, 206));
                        if (getAppType(UnionSdkManager.this) == 0) {
                            getSessionManager(UnionSdkManager.this).restartSession();
                        }
                        break;
                    case 6:
                        // Waits 200 ms and checks again that the state is still 6, so a state that
                        // passes through 6 and changes within that time triggers neither logout
                        // nor session resume.
                        getMainHandler(UnionSdkManager.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    requestLogout(20001);
                                    if (getAppType(UnionSdkManager.this) == 0 || getAppType(UnionSdkManager.this) == 1) {
                                        if (!getSessionManager(UnionSdkManager.this).isSessionActive())
                                            getSessionManager(UnionSdkManager.this).resumeSession();
                                    }
                                }
                            }
                        }, 200);
                        break;
                    case 7:
                        hideAssistViewIfIdle(UnionSdkManager.this, 0, ByteDecoderAlt.decode(new byte[]{}, 42));
                        if (getAppType(UnionSdkManager.this) == 0) {
                            getSessionManager(UnionSdkManager.this).restartSession();
                        }
                        break;
                }
            }
        });
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Configuration changes are forwarded only when the connection state is 0; no
                // toast is shown because the argument is false.
                if (checkReadyState(UnionSdkManager.this, false)) {
                    ConfigurationChangedCommand cmd = new ConfigurationChangedCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
    }


    /**
     * Answers every outstanding pay callback with -100, empties the map, and for a non-legacy
     * plugin connection with a current activity retries the assist view refresh.
     */
    public void checkPendingOrders() {
        Activity currentActivity = ActivityStateManager.getInstance().getCurrentActivity();
        boolean atTop = currentActivity != null;
        String msg = StringDecryptor.decrypt2(new byte[]{}, 18) + atTop;
        LOG.i(StringDecryptor.decrypt2(new byte[]{}, 132), msg);
        try {
            // After this loop and the clear below, later complete or fail calls for these orders
            // find no callback, and notifyPayResult skips them.
            for (Map.Entry<String, VivoPayCallback> next : payCallbacks.entrySet()) {
                String transNo = next.getKey();
                VivoPayCallback callback = next.getValue();
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                notifyPayResult(-100, orderResultInfo, callback);
            }
            payCallbacks.clear();
            Connection state = stateMachine.getConnection();
            // The retry needs both a PluginConnection and a current activity; retryCount caps it
            // at five refreshes in total.
            if (state instanceof PluginConnection && atTop) {
                PluginConnection ps = (PluginConnection) state;
                if (!ps.isLegacyVersion()) {
                    if (retryCount < 5) {
                        retryCount++;
                        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 67), StringDecryptor.decrypt2(new byte[]{}, 165));
                        refreshAssistView(StringDecryptor.decrypt2(new byte[]{}, 93));
                    }
                }
            }
        } catch (Exception e) {
            String msg2 = StringDecryptor.decrypt2(new byte[]{}, 201) + e;
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 149), msg2);
        }
    }

    /**
     * After this, verifyReady throws, methods that check context return early, and init may run
     * again.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Picks a forum route from the client version and whether a plugin is registered for this
     * package. With a plugin, 1540 or newer sends an indirect jump command and 600 to 1539 jumps
     * by URL; with no plugin, 1500 or newer jumps by type 2; every other case opens the client
     * activity with extras.
     */
    private void jumpToForum() {
        int version = Helpers.getAppVersionCode(context, ByteDecoderAlt.decode(new byte[]{}, 134));
        boolean session = PluginRegistry.getInstance().findPluginByPackage(packageName) != null;
        // Example: version 1520 with a plugin takes the URL branch, the same version without a
        // plugin takes the type-2 jump, and version 500 falls to the last branch either way.
        if (session && version >= 600) {
            if (version >= 1540) {
                JumpIndirectCommand cmd = new JumpIndirectCommand();
                cmd.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, cmd);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringDecryptor.decrypt2(new byte[]{}, 240), ByteDecoderAlt.decode(new byte[]{}, 92));
                map.put(ByteDecoderAlt.decode(new byte[]{}, 188), StringDecryptor.decrypt2(new byte[]{}, 193));
                String url = ByteDecoderAlt.decode(new byte[]{}, 169).replace(StringDecryptor.decrypt2(new byte[]{}, 115), packageName);
                JumpUtils.jumpTo(getTopActivity(), url, packageName, map);
            }
        } else if (!session && version >= 1500) {
            HashMap<String, String> map = new HashMap<String, String>();
            String value = String.valueOf(true);
            map.put(StringDecryptor.decrypt2(new byte[]{}, 147), value);
            JumpUtils.jumpTo(getTopActivity(), 2, packageName, map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            String jump = String.valueOf(26);
            map.put(StringDecryptor.decrypt2(new byte[]{}, 9), jump);
            String url = String.valueOf(true);
            map.put(StringDecryptor.decrypt2(new byte[]{}, 113), url);
            Activity current = getTopActivity();
            String packageName = context.getPackageName();
            JumpUtils.jumpToClientActivity(current, ByteDecoderAlt.decode(new byte[]{}, 169), packageName, map);
        }
    }

    /**
     * A null type is logged and ignored; only FORUM and SECRETARY do anything, and a null context
     * stops both.
     */
    public void jumpTo(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 151), StringDecryptor.decrypt2(new byte[]{}, 130));
            return;
        }
        if (context == null) {
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 38), StringDecryptor.decrypt2(new byte[]{}, 155));
            return;
        }
        switch (type) {
            case FORUM:
                jumpToForum();
                break;
            case SECRETARY:
                showSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the main thread and sends the show command only when the state is 0 and the pay
     * launcher reports secretary support; otherwise nothing happens.
     */
    public void showSecretary() {
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (checkReadyState(UnionSdkManager.this, false)) {
                    if (!getAssistHelper(UnionSdkManager.this).isSecretarySupported()) {
                        return;
                    }
                    ShowSecretaryCommand cmd = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(getPackageName(UnionSdkManager.this), cmd);
                }
            }
        });
    }

    /**
     * A null handler throws at once. Otherwise the handler is stored and told right away about a
     * failure: reason 1 when the connection is not ready, reason 2 when the feature is
     * unsupported.
     */
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(ByteDecoderAlt.decode(new byte[]{}, 93));
        }
        secretaryHandler = handler;
        if (verifyReady(false)) {
            if (!assistHelper.isSecretarySupported()) {
                secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            registerSecretary();
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * Counts arriving before registerSecretary has run are logged and dropped.
     */
    public void onSecretaryMessageCount(int count) {
        if (!secretaryReady) {
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 62), ByteDecoderAlt.decode(new byte[]{}, 198));
            return;
        }
        secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * Lets the server side report enablement later through the stored handler; it does nothing if
     * no handler has been registered.
     */
    public void notifySecretaryEnable(boolean enable, int reason) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(enable, reason);
        }
    }

    /**
     * Reports success (0) to the callback stored under the cp order number when withNo is true, or
     * under the trans number otherwise, then removes that entry; a missing callback is skipped by
     * notifyPayResult.
     */
    public void completePayOrder(OrderResultInfo orderResultInfo, boolean withNo) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 153) + orderResultInfo.toString();
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 121), msg);
        String key;
        if (withNo) {
            key = orderResultInfo.getCpOrderNumber();
        } else {
            key = orderResultInfo.getTransNo();
        }
        notifyPayResult(0, orderResultInfo, payCallbacks.get(key));
        removePayCallback(key);
    }

    /**
     * Passes the server's code through as the pay result: "6000" gives 6000, while an empty or
     * non-numeric code leaves -100. The callback is removed even when none was found.
     */
    public void completePayOrderWithCode(OrderResultInfo orderResultInfo, String code, boolean withNo) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 154) + orderResultInfo.toString() + StringDecryptor.decrypt2(new byte[]{}, 41) + code;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 40), msg);
        String key;
        if (withNo) {
            key = orderResultInfo.getCpOrderNumber();
        } else {
            key = orderResultInfo.getTransNo();
        }
        VivoPayCallback callback = payCallbacks.get(key);
        if (callback != null) {
            int res = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    res = Integer.valueOf(code);
                }
            } catch (NumberFormatException e) {
                String msg2 = e.toString();
                LOG.i(StringDecryptor.decrypt2(new byte[]{}, 73), msg2);
            }
            notifyPayResult(res, orderResultInfo, callback);
        }
        removePayCallback(key);
    }

    /**
     * Reports -1 and removes the callback; the state flag is only written to the log.
     */
    public void failPayOrder(OrderResultInfo orderResultInfo, boolean state, boolean withNo) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 19) + orderResultInfo.toString() + ByteDecoderAlt.decode(new byte[]{}, 40) + state;
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 235), msg);
        String key;
        if (withNo) {
            key = orderResultInfo.getCpOrderNumber();
        } else {
            key = orderResultInfo.getTransNo();
        }
        notifyPayResult(-1, orderResultInfo, payCallbacks.get(key));
        removePayCallback(key);
    }

    private void removePayCallback(String orderNo) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 83) + orderNo;
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 53), msg);
        payCallbacks.remove(orderNo);
    }

    /**
     * Shows a blocking dialog for an activity that is still alive, closing any earlier dialog
     * first. A 3-second timer then closes it whether or not the connection came up.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dismissProgressDialog(activity);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(ApiConfig.getValue(ByteDecoderAlt.decode(new byte[]{}, 189)));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // 设置超时
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the timer fires, a non-zero connection state adds a short toast; if the
                    // replay has already closed the dialog, only the toast decision is left.
                    dismissDialogFor(UnionSdkManager.this, activity);
                    if (getStateMachine(UnionSdkManager.this) != null && getStateMachine(UnionSdkManager.this).getState() != 0) {
                        Toast.makeText(getContext(UnionSdkManager.this), ApiConfig.getValue(ByteDecoderAlt.decode(new byte[]{}, 37)), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Does nothing when the given activity is null or finishing, so the dialog stays open in those
     * cases.
     */
    private void dismissProgressDialog(Activity a) {
        if (a != null && !a.isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * A null payInfo or activity returns silently and the callback is never called. The rest runs
     * on the main thread, and if the connection is not ready it queues as code 1.
     */
    public void startPay(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        // For app type 2 the registry is told the source package from the payInfo's ext uid before
        // the pay is posted.
        if (appType == 2) {
            PluginRegistry.getInstance().setSourcePackage(payInfo.getExtUid());
        }

        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setPendingAction(UnionSdkManager.this, -1);

                    // A pay that hasSecondNum needs the launcher's pay-version check to pass; a
                    // failed check returns without calling the callback.
                    if (payInfo.hasSecondNum() && !getAssistHelper(UnionSdkManager.this).checkPayVersion(activity)) {
                        return;
                    }

                    // The callback is stored only when the launcher accepts the pay, under
                    // getCallbackKey, which must match the key the complete or fail methods later
                    // read.
                    if (getAssistHelper(UnionSdkManager.this).pay(activity, payInfo, callback, getAppType(UnionSdkManager.this))) {
                        triggerPlatformEvent(UnionSdkManager.this);
                        getPayCallbacks(UnionSdkManager.this).put(payInfo.getCallbackKey(), callback);
                        JumpCommand cmd = null;
                        // The client version code picks the command. Withhold pays always use 45.
                        // Pays with neither ext uid nor access open id use 27 below 1500, only on
                        // a plugin connection and after unitConvert, or 39 from 1500 up. All other
                        // pays use 3 with parameters from buildPayParams.
                        int versionCode = Helpers.getAppVersionCode(getContext(UnionSdkManager.this), StringDecryptor.decrypt2(new byte[]{}, 154));
                        if (payInfo.isWithHoldPay()) {
                            cmd = new JumpCommand(activity, 45, getPayParams(UnionSdkManager.this, payInfo));
                        } else if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            if (versionCode < 1500) {
                                payInfo.unitConvert();
                                Connection state = getStateMachine(UnionSdkManager.this).getConnection();
                                if (state instanceof PluginConnection) {
                                    ((PluginConnection) state).registerClientWithType(0);
                                    cmd = new JumpCommand(activity, 27, payInfo.toMapParams());
                                }
                            } else {
                                cmd = new JumpCommand(activity, 39, payInfo.toMapParams());
                            }

                        } else {
                            if (versionCode < 1500) {
                                // An app type of -1 is registered as type 1 on clients below 1500.
                                int appType = getAppType(UnionSdkManager.this) != -1 ? getAppType(UnionSdkManager.this) : 1;
                                Connection state = getStateMachine(UnionSdkManager.this).getConnection();
                                if (state instanceof PluginConnection) {
                                    ((PluginConnection) state).registerClientWithType(appType);
                                }
                            }
                            Map<String, String> params = getPayParams(UnionSdkManager.this, payInfo);
                            cmd = new JumpCommand(activity, 3, params);
                        }

                        logPayInfo(UnionSdkManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        // 上报支付相关信息
                        PayReporter.reportPayInfo(activity, payInfo);
                    }

                } else {
                    setPendingAction(UnionSdkManager.this, 1);
                    setPendingActivity(UnionSdkManager.this, activity);
                    setPendingPayInfo(UnionSdkManager.this, payInfo);
                    setPendingPayCallback(UnionSdkManager.this, callback);
                    showDialogFor(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * Fills the identity fields of payInfo by app type: type 1 copies slot id, name and token from
     * this package's registered plugin, type 2 copies ext uid into uid, and other types only log.
     */
    private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
        Map<String, String> params = null;
        String uid = null;

        if (appType == 1) {
            PluginInfo plugin = PluginRegistry.getInstance().findPluginByPackage(packageName);
            if (plugin != null) {
                uid = plugin.getSlotId();
                payInfo.setUid(plugin.resolveName());
                payInfo.setExtUid(plugin.getSlotId());
                payInfo.setToken(plugin.getToken());
            }
        } else if (appType == 2) {
            payInfo.setUid(payInfo.getExtUid());
        } else {
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 133), ByteDecoderAlt.decode(new byte[]{}, 78));
        }
        params = payInfo.toMapParams();
        // The extra entry holds the plugin's slot id for type 1 with a registered plugin, and null
        // in every other case.
        params.put(StringDecryptor.decrypt2(new byte[]{}, 180), uid);
        return params;
    }

    /**
     * Same flow as startPay, but the launcher call gets mode and whether an ext uid is present,
     * and every command carries mode as an extra parameter. It queues as code 2 when not ready.
     */
    public void startPayWithMode(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback, final int mode) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setPendingAction(UnionSdkManager.this, -1);
                    boolean hasExtUid = !TextUtils.isEmpty(payInfo.getExtUid());

                    if (payInfo.hasSecondNum() && !getAssistHelper(UnionSdkManager.this).checkPayVersion(activity)) {
                        return;
                    }

                    if (getAssistHelper(UnionSdkManager.this).jumpToClientPay(activity, payInfo, callback, mode, getAppType(UnionSdkManager.this), hasExtUid)) {
                        triggerPlatformEvent(UnionSdkManager.this);
                        getPayCallbacks(UnionSdkManager.this).put(payInfo.getCallbackKey(), callback);
                        JumpCommand cmd = null;
                        // Without ext uid or access open id: below 1500, command 27 after
                        // unitConvert on a plugin connection; from 1500 up, command 39. With
                        // either id, command 40, and only on a plugin connection.
                        if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            int versionCode = Helpers.getAppVersionCode(getContext(UnionSdkManager.this), StringDecryptor.decrypt2(new byte[]{}, 246));
                            if (versionCode < 1500) {
                                payInfo.unitConvert();
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(ByteDecoderAlt.decode(new byte[]{}, 194), String.valueOf(mode));
                                Connection state = getStateMachine(UnionSdkManager.this).getConnection();
                                if (state instanceof PluginConnection) {
                                    ((PluginConnection) state).registerClientWithType(0);
                                    cmd = new JumpCommand(activity, 27, params);
                                }
                            } else {
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(StringDecryptor.decrypt2(new byte[]{}, 89), String.valueOf(mode));
                                cmd = new JumpCommand(activity, 39, params);
                            }

                        } else {
                            Connection state = getStateMachine(UnionSdkManager.this).getConnection();
                            Map<String, String> params = getPayParams(UnionSdkManager.this, payInfo);
                            params.put(StringDecryptor.decrypt2(new byte[]{}, 55), String.valueOf(mode));
                            if (state instanceof PluginConnection) {
                                cmd = new JumpCommand(activity, 40, params);
                            }
                        }

                        logPayInfo(UnionSdkManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        // 上报支付相关信息
                        PayReporter.reportPayInfo(activity, payInfo);
                    }

                } else {
                    setPendingAction(UnionSdkManager.this, 2);
                    setPendingActivity(UnionSdkManager.this, activity);
                    setPendingPayInfo(UnionSdkManager.this, payInfo);
                    setPendingPayCallback(UnionSdkManager.this, callback);
                    setPendingPayMode(UnionSdkManager.this, mode);
                    showDialogFor(UnionSdkManager.this, activity);
                }
            }
        });
    }


    /**
     * A null callback ends the call silently, a null payInfo answers -3 at once, and a null
     * activity returns. Otherwise it runs on the main thread and queues as code 5 when not ready.
     */
    public void startSignPay(final Activity activity, final SignPayInfo payInfo, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (payInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }

        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setPendingAction(UnionSdkManager.this, -1);

                    // A payInfo that fails check() answers -3, and a client below the launcher's
                    // minimum version answers -1; in both cases the callback is not stored.
                    if (!payInfo.check()) {
                        String msg = payInfo.toString();
                        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 131), msg);
                        callback.onSignPayResult(-3, null);
                        return;
                    }

                    if (!getAssistHelper(UnionSdkManager.this).checkMinVersion(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }

                    // Stored by cp agreement number before the command goes out, so
                    // handleSignPayResult can find it by that number.
                    getSignCallbacks(UnionSdkManager.this).put(payInfo.getCpAgreementNo(), callback);

                    // A missing uid is filled from this package's registered plugin; with no
                    // plugin it stays empty.
                    if (TextUtils.isEmpty(payInfo.getUid())) {
                        PluginInfo plugin = PluginRegistry.getInstance().findPluginByPackage(getPackageName(UnionSdkManager.this));
                        if (plugin != null) {
                            payInfo.setUid(plugin.resolveName());
                        }
                    }

                    Map<String, String> params = payInfo.toMapParams();
                    JumpCommand cmd = new JumpCommand(activity, 49, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    setPendingAction(UnionSdkManager.this, 5);
                    setPendingActivity(UnionSdkManager.this, activity);
                    setPendingSignPayInfo(UnionSdkManager.this, payInfo);
                    setPendingSignCallback(UnionSdkManager.this, callback);
                    showDialogFor(UnionSdkManager.this, activity);
                }
            }
        });
    }


    public void payDefault(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payWithPush(activity, payInfo, callback);
    }

    /**
     * Rejects a payInfo without a cp order number by reporting -1 through notifyPayResult, then
     * marks the pay as pushed by the SDK and hands it to startPay.
     */
    public void payWithPush(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }

        payInfo.setPushBySdk(true);
        startPay(activity, payInfo, callback);
    }

    /**
     * Requires a cp agreement number, then goes through payWithPush, which also requires a cp
     * order number, so both must be present for a withhold pay to start.
     */
    public void payWithHoldPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }

        payInfo.setWithHoldPay(true);
        payWithPush(activity, payInfo, callback);
    }

    /**
     * Same order-number check as payWithPush, but it continues into startPayWithMode with the
     * given mode.
     */
    public void payWithMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int mode) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }
        payInfo.setPushBySdk(true);
        startPayWithMode(activity, payInfo, callback, mode);
    }

    /**
     * Only a null activity is rejected up front; the rest runs on the main thread and queues as
     * code 3 when not ready.
     */
    public void startRecharge(final Activity activity, final VivoRechargeInfo rechargeInfo, final VivoPayCallback callback) {
        if (activity == null) {
            return;
        }

        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setPendingAction(UnionSdkManager.this, -1);

                    // Each recharge gets the next process-wide serial as its trans number, for
                    // example "0" for the first recharge, and the callback is stored under that
                    // number.
                    rechargeInfo.setTransNo(String.valueOf(nextSerial()));

                    Map<String, String> params = rechargeInfo.toMapParams();
                    getPayCallbacks(UnionSdkManager.this).put(rechargeInfo.getTransNo(), callback);
                    params.put(StringDecryptor.decrypt2(new byte[]{}, 96), String.valueOf(true));

                    // Clients below 622 get an immediate -1 for this trans number, and the stored
                    // callback is removed again without any command being sent.
                    if (Helpers.getAppVersionCode(activity, StringDecryptor.decrypt2(new byte[]{}, 31)) < 622) {
                        String transNo = rechargeInfo.getTransNo();
                        OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                        notifyPayResult(-1, orderResultInfo, (VivoPayCallback) getPayCallbacks(UnionSdkManager.this).get(transNo));
                        getPayCallbacks(UnionSdkManager.this).remove(transNo);
                        return;
                    }

                    JumpCommand cmd = new JumpCommand(activity, 13, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    setPendingAction(UnionSdkManager.this, 3);
                    setPendingActivity(UnionSdkManager.this, activity);
                    setPendingRechargeInfo(UnionSdkManager.this, rechargeInfo);
                    setPendingPayCallback(UnionSdkManager.this, callback);
                    showDialogFor(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * Passes the three flags straight to the pay launcher; it needs init to have built
     * assistHelper.
     */
    public void setAssistView(boolean isInForeground, boolean isPositiv, int direction) {
        assistHelper.onPayStatusChanged(isInForeground, isPositiv, direction);
    }

    /**
     * Opens the user centre with jump type 2 once the launcher's startJumpFlow accepts; when not
     * ready it queues as code 0 and shows the dialog.
     */
    public void openUserCenter(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    // 更新channel info
                    ChannelInfoManager.getInstance().loadChannelInfo();

                    setPendingAction(UnionSdkManager.this, -1);
                    if (getAssistHelper(UnionSdkManager.this).startJumpFlow(activity, getAppType(UnionSdkManager.this))) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        String value = String.valueOf(false);
                        map.put(ByteDecoderAlt.decode(new byte[]{}, 171), value);
                        // The stored open id and, when ConfigStore enables it for this package, an
                        // extra true flag go into the jump parameters.
                        String openID = ConfigStore.getInstance(getContext(UnionSdkManager.this)).getOpenId();
                        map.put(StringDecryptor.decrypt2(new byte[]{}, 2), openID);

                        ConfigStore config = ConfigStore.getInstance(activity);
                        if (config.isEnabled(activity.getPackageName(), false)) {
                            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 251), StringDecryptor.decrypt2(new byte[]{}, 81));
                            String val = String.valueOf(true);
                            map.put(StringDecryptor.decrypt2(new byte[]{}, 46), val);
                        }

                        PayReporter.reportEvent(getContext(UnionSdkManager.this), StringDecryptor.decrypt2(new byte[]{}, 45));

                        JumpCommand cmd = new JumpCommand(activity, 2, map);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                } else {
                    setPendingAction(UnionSdkManager.this, 0);
                    setPendingActivity(UnionSdkManager.this, activity);
                    showDialogFor(UnionSdkManager.this, activity);
                    LOG.i(StringDecryptor.decrypt2(new byte[]{}, 23), StringDecryptor.decrypt2(new byte[]{}, 53));
                }
            }
        });
    }

    /**
     * Sends the light level only when the state is 0 and the launcher supports the feature; when
     * not ready, checkAppReady shows its toast and nothing is sent.
     */
    public void showCoolLight(final int level) {
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    if (!getAssistHelper(UnionSdkManager.this).isCoolLightSupported()) {
                        LOG.w(ByteDecoderAlt.decode(new byte[]{}, 32), StringDecryptor.decrypt2(new byte[]{}, 23));
                        return;
                    }
                    ShowCoolLightCommand cmd = new ShowCoolLightCommand();
                    cmd.setLevel(level);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Sends the effect id only when ready and vibration is supported; the unsupported case is only
     * logged, and the caller gets no result.
     */
    public void vibrate(final int effectId) {
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    if (!getAssistHelper(UnionSdkManager.this).isVibrateSupported()) {
                        LOG.w(StringDecryptor.decrypt2(new byte[]{}, 35), ByteDecoderAlt.decode(new byte[]{}, 110));
                        return;
                    }
                    GameVibrateCommand cmd = new GameVibrateCommand();
                    cmd.setEffectID(effectId);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Same gates as vibrate, with no parameters.
     */
    public void cancelVibrate() {
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    if (!getAssistHelper(UnionSdkManager.this).isVibrateSupported()) {
                        LOG.w(ByteDecoderAlt.decode(new byte[]{}, 237), ByteDecoderAlt.decode(new byte[]{}, 172));
                        return;
                    }
                    CancelVibrateCommand cmd = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Stores the callback before the checks, so that an immediate answer of 1 (not ready) or 2
     * (unsupported) reaches it; otherwise the server's later reply arrives through
     * notifyVibrateStatus.
     */
    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                setVibrateStatusCallback(UnionSdkManager.this, callback);
                if (!isAppReady(UnionSdkManager.this)) {
                    notifyVibrateStatus(1);
                    return;
                }
                if (!getAssistHelper(UnionSdkManager.this).isVibrateSupported()) {
                    notifyVibrateStatus(2);
                    return;
                }
                QueryVibrateEnableStatusCommand cmd = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
            }
        });
    }

    /**
     * The callback is used once and then dropped; a second status with no new query is ignored.
     */
    public void notifyVibrateStatus(int status) {
        if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(status);
            vibrateStatusCallback = null;
        }
    }

    /**
     * Gated by verifyReady(false), so no toast appears and the command is only sent when the state
     * is 0.
     */
    private void showAssistView(String packageName, int assistLeft, int assistTop, boolean isFull, String from) {
        if (verifyReady(false)) {
            ShowAssitViewCommand cmd = new ShowAssitViewCommand();
            cmd.setCommandParams(assistLeft, assistTop, isFull, from);
            CommandClient.getInstance().sendCommandToServer(packageName, cmd);
        }
    }

    private void hideAssistView(String packageName, long delay, String from) {
        if (verifyReady(false)) {
            HideAssitViewCommand cmd = new HideAssitViewCommand();
            cmd.setCommandParams(delay, from);
            CommandClient.getInstance().sendCommandToServer(packageName, cmd);
        }
    }

    /**
     * The toast-showing variant, used by the public request methods through isAppReady.
     */
    private boolean checkAppReady() {
        return verifyReady(true);
    }

    /**
     * Throws when init has not run or clearContext was called, and throws again when the stored
     * package is not this context's package. It warns for states other than 0 and 2, posts a
     * reconnect for states other than 0, 1 and 2, and returns true only for state 0.
     */
    private boolean verifyReady(boolean showToas) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt2(new byte[]{}, 235));
        }

        final int workState = stateMachine.getState();
        // Example: state 1 logs a warning, shows the toast only when asked, posts no reconnect and
        // returns false; state 3 does all of that and also posts a reconnect.
        if (workState != 2 && workState != 0) {
            if (showToas) {
                Toast.makeText(context, ApiConfig.getValue(ByteDecoderAlt.decode(new byte[]{}, 227)), Toast.LENGTH_SHORT).show();
            }
            String msg = ByteDecoderAlt.decode(new byte[]{}, 47) + workState;
            Throwable throwable = new Throwable();
            LOG.w(StringDecryptor.decrypt2(new byte[]{}, 129), msg, throwable);
        }
        if (!isSelfPackage(context)) {
            throw new IllegalArgumentException(ByteDecoderAlt.decode(new byte[]{}, 189));
        }

        if (workState != 0 && workState != 2 && workState != 1) {
            postToMainHandler(new Runnable() {
                @Override
                public void run() {
                    String msg = StringDecryptor.decrypt2(new byte[]{}, 11) + workState;
                    LOG.i(ByteDecoderAlt.decode(new byte[]{}, 213), msg);
                    getStateMachine(UnionSdkManager.this).connect();
                }
            });
        }

        return workState == 0;
    }

    /**
     * Drops the runnable when mainHandler is null, which is the case before init.
     */
    private void postToMainHandler(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void loginAccount(PluginInfo plugin) {
        loginAccountWith(plugin, false, ByteDecoderAlt.decode(new byte[]{}, 181));
    }

    /**
     * Refreshes the assist view and sends the login command with the stored login parameters. A
     * non-silent login also reports success (0) to the account callbacks and records an event with
     * the flag.
     */
    public void loginAccountWith(PluginInfo plugin, boolean isSil, String flag) {
        String msg = StringDecryptor.decrypt2(new byte[]{}, 93) + isSil;
        LOG.i(StringDecryptor.decrypt2(new byte[]{}, 109), msg);
        if (context == null) {
            return;
        }
        refreshAssistView(StringDecryptor.decrypt2(new byte[]{}, 87));

        ClientLoginCommand cmd = new ClientLoginCommand();
        cmd.setCommandParams(ConfigStore.getInstance(context).getLoginParams(), isSil);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);

        if (!isSil) {
            notifyAccountResult(0, plugin, -1);
            PayReporter.reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 23), ByteDecoderAlt.decode(new byte[]{}, 14), flag);
        }
    }

    /**
     * Cancellation is reported as code 1, which notifyAccountResult sends to
     * onVivoAccountLoginCancel with no plugin.
     */
    public void onLoginCancel(String from) {
        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 135), StringDecryptor.decrypt2(new byte[]{}, 76));
        notifyAccountResult(1, null, -1);
        PayReporter.reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 120), ByteDecoderAlt.decode(new byte[]{}, 232), from);
    }


    /**
     * Forwards the id only after setupMissOrderHandler has built the manager; before that the call
     * is ignored.
     */
    public void updateLoginHelper(String sid) {
        if (loginPoster != null) {
            loginPoster.handleOrderResults(sid);
        }
    }

    /**
     * An unsupported client version is reported and disables miss orders before the context and
     * handler checks run. When ready, a handler kept from an earlier call is not replaced; when
     * not ready, the handler is stored and queued as code 6.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler handler) {
        if (!assistHelper.isSupportedVersion(context)) {
            PayReporter.reportEvent(this.context, ByteDecoderAlt.decode(new byte[]{}, 153), new String[0]);
            missOrderReady = false;
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 115), ByteDecoderAlt.decode(new byte[]{}, 14));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(StringDecryptor.decrypt2(new byte[]{}, 8));
        }
        if (handler == null) {
            throw new RuntimeException(ByteDecoderAlt.decode(new byte[]{}, 102));
        }
        if (checkAppReady()) {
            pendingAction = -1;
            // Example: registering A and then B while the state is 0 keeps A, but registering B
            // while not ready overwrites A and is replayed after connect.
            if (missOrderHandler == null) {
                missOrderHandler = handler;
            }
            setupMissOrderHandler();
        } else {
            pendingAction = 6;
            missOrderHandler = handler;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 76), ByteDecoderAlt.decode(new byte[]{}, 82));
        }
    }

    /**
     * Needs both the ready flag and the manager; the query itself runs on the main thread, while
     * the event is reported at once.
     */
    public void queryMissOrder(String from) {
        if (!missOrderReady) {
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 246), ByteDecoderAlt.decode(new byte[]{}, 82));
            return;
        }
        if (loginPoster == null) {
            throw new RuntimeException(ByteDecoderAlt.decode(new byte[]{}, 250));
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                getLoginHelper(UnionSdkManager.this).queryMissOrders();
            }
        });
        PayReporter.reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 194));
    }

    /**
     * A null or empty list is only logged. Otherwise the completion runs on the main thread, and
     * the ids are joined with a separator for the event, together with whether the manager knows
     * any of them.
     */
    public void completeMissOrders(final List<String> orderIds) {
        if (orderIds != null && !orderIds.isEmpty()) {
            if (!missOrderReady) {
                LOG.e(ByteDecoderAlt.decode(new byte[]{}, 67), StringDecryptor.decrypt2(new byte[]{}, 200));
                return;
            }
            if (loginPoster == null) {
                throw new RuntimeException(StringDecryptor.decrypt2(new byte[]{}, 64));
            }
            postToMainHandler(new Runnable() {
                @Override
                public void run() {
                    getLoginHelper(UnionSdkManager.this).sendCompleteOrders(orderIds);
                }
            });
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < orderIds.size(); i++) {
                builder.append(orderIds.get(i));
                if (i < orderIds.size() - 1) {
                    builder.append(StringDecryptor.decrypt2(new byte[]{}, 106));
                }
            }
            boolean checked = loginPoster.containsAnyOrderId(orderIds);
            if (!TextUtils.isEmpty(builder.toString())) {
                PayReporter.reportEvent(context, StringDecryptor.decrypt2(new byte[]{}, 155),
                        checked ? StringDecryptor.decrypt2(new byte[]{}, 163) : ByteDecoderAlt.decode(new byte[]{}, 215),
                        builder.toString());
            }
            return;
        }
        LOG.e(StringDecryptor.decrypt2(new byte[]{}, 254), ByteDecoderAlt.decode(new byte[]{}, 103));
    }

    /**
     * Results 0 and 1 are passed to the account callbacks as a logout; any other result only
     * clears the launcher's in-progress flag. The assist view is hidden in every case, so context
     * must still be set.
     */
    public void onLogoutResult(int result) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 248) + result;
        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 4), msg);

        if (result == 0 || result == 1) {
            notifyAccountResult(2, null, result);
        } else {
            if (assistHelper != null) {
                assistHelper.clearInProgress();
            }
        }
        hideAssistView(context.getPackageName(), 0L, StringDecryptor.decrypt2(new byte[]{}, 104));
    }

    /**
     * Stores the callback, then on the main thread either confirms the exit at once, for a plugin
     * connection below 600 or for any other connection type, or sends jump 31 and waits for
     * handleExitConfirm or handleExitCancel.
     */
    public void requestExit(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                exitCallback = callback;

                Connection state = getStateMachine(UnionSdkManager.this).getConnection();
                if (state instanceof PluginConnection) {
                    PluginConnection ps = (PluginConnection) state;
                    if (ps.isVersionBelow600()) {
                        getExitCallback(UnionSdkManager.this).onExitConfirm();
                        setExitCallback(UnionSdkManager.this, null);
                        return;
                    }
                    JumpCommand cmd = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);

                } else { // no plugin connection: confirm the exit right away
                    getExitCallback(UnionSdkManager.this).onExitConfirm();
                    setExitCallback(UnionSdkManager.this, null);
                }
            }
        });
    }

    /**
     * Requests a logout with type 20000 before telling the game to exit, then drops the callback
     * so a repeated confirm does nothing.
     */
    public void handleExitConfirm(String result) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 241) + result;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 218), msg);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (assistHelper != null) {
            assistHelper.clearInProgress();
        }
    }

    public void handleExitCancel(String result) {
        String msg = StringDecryptor.decrypt2(new byte[]{}, 29) + result;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 3), msg);
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    /**
     * Sends the role info only when the state is 0; a null context returns before anything is
     * posted.
     */
    public void reportRoleInfo(final VivoRoleInfo roleInfo) {
        if (context == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    RoleInfoReportCommand cmd = new RoleInfoReportCommand();
                    cmd.setCommandParams(roleInfo);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * App types 0 and 2 never send a logout and only clear the launcher's in-progress flag. For
     * other types, a client below 1500 with no registered plugin also sends nothing.
     */
    public void requestLogout(int type) {
        if (appType == 0 || appType == 2) {
            if (assistHelper != null) {
                assistHelper.clearInProgress();
            }
            return;
        }

        if (context == null) {
            return;
        }

        boolean session = PluginRegistry.getInstance().findPluginByPackage(context.getPackageName()) != null;
        String msg = ByteDecoderAlt.decode(new byte[]{}, 67) + type + ByteDecoderAlt.decode(new byte[]{}, 104) + session;
        LOG.i(StringDecryptor.decrypt2(new byte[]{}, 76), msg);

        if (1500 > Helpers.getAppVersionCode(context, ByteDecoderAlt.decode(new byte[]{}, 109)) && !session) {
            return;
        }

        ClientRequestLogoutCommand cmd = new ClientRequestLogoutCommand();
        cmd.setCommandParams(type);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
    }

    /**
     * Uses type 20002; the exit flow uses 20000 and the delayed state-6 check uses 20001.
     */
    public void logout() {
        requestLogout(20002);
    }

    public void refreshAssistView() {
        refreshAssistView(StringDecryptor.decrypt2(new byte[]{}, 84));
    }

    public void reshowAssistView() {
        refreshAssistView(StringDecryptor.decrypt2(new byte[]{}, 103));
    }

    /**
     * Keeps the listener for notifyPayListener and forwards the command through AuthenticManager;
     * a later call replaces the listener.
     */
    public void sendPayCommand(BaseCommand cmd, PayInfoCallback listener, String from) {
        payListener = listener;
        AuthenticManager.getInstance().sendCommand(from, cmd);
    }

    public void clearPayListener() {
        payListener = null;
    }

    public void notifyPayListener(VivoPayInfo payInfo) {
        if (payListener != null) {
            payListener.onPayInfo(payInfo);
        }
    }

    /**
     * Adds the callback on the main thread so it never races the set's lazy creation; a null
     * callback is ignored.
     */
    public void addAccountCallback(Activity activity, final VivoAccountCallback callback) {
        if (callback == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (getAccountCallbacks(UnionSdkManager.this) == null) {
                    setAccountCallbacks(UnionSdkManager.this, new HashSet<VivoAccountCallback>());
                }
                getAccountCallbacks(UnionSdkManager.this).add(callback);
            }
        });
    }

    /**
     * Saves in default preferences whether this was a successful login with a plugin and stores
     * the plugin's name as the open id. It then calls every account callback: 0 login, 2 logout
     * with outerReslt, anything else cancel.
     */
    private void notifyAccountResult(int result, PluginInfo plugin, int outerReslt) {
        if (context != null) {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
            // commit writes synchronously, so the flag is on disk before the callbacks run.
            shared.edit().putBoolean(ByteDecoderAlt.decode(new byte[]{}, 89), (result == 0 && (plugin != null))).commit();

            if (plugin != null) {
                ConfigStore.getInstance(context).setOpenId(plugin.resolveName());
            }
        }

        if (accountCallbacks != null) {
            for (VivoAccountCallback accountCallback : accountCallbacks) {
                if (accountCallback == null) {
                    continue;
                }
                String msg = StringDecryptor.decrypt2(new byte[]{}, 35) + accountCallback.toString();
                LOG.d(ByteDecoderAlt.decode(new byte[]{}, 125), msg);
                if (result == 0) {
                    // The nickname falls back to the plugin title when appName is empty; the first
                    // argument is a masked form of the plugin token.
                    String nickname = plugin.appName;
                    if (TextUtils.isEmpty(nickname)) {
                        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 18), ByteDecoderAlt.decode(new byte[]{}, 149));
                        nickname = plugin.title;
                    }
                    accountCallback.onVivoAccountLogin(NumberMasker.maskPhone(plugin.getToken()), plugin.getSlotId(), nickname);
                    PayManager.getInstance().initConfig(plugin);
                } else if (result == 2) {
                    accountCallback.onVivoAccountLogout(outerReslt);
                } else {
                    accountCallback.onVivoAccountLoginCancel();
                }
            }
        }
    }

    /**
     * Caches the size for refreshAssistView and also saves it through ConfigStore, which is the
     * source used when no size has been cached.
     */
    public void setScreenSize(int width, int height) {
        if (assistViewSize == null) {
            assistViewSize = new int[2];
        }
        assistViewSize[0] = width;
        assistViewSize[1] = height;
        ConfigStore.getInstance(context).setScreenSize(width, height);
    }

    /**
     * Shows the view only when a plugin is registered for this package or the client is 1500 or
     * newer with initialized set, and only while the state is 4; otherwise the three conditions
     * are logged.
     */
    private void refreshAssistView(String from) {
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 236), ByteDecoderAlt.decode(new byte[]{}, 116));

        boolean clientPlugin = PluginRegistry.getInstance().findPluginByPackage(context.getPackageName()) != null;
        boolean lowerVersion = Helpers.getAppVersionCode(context, ByteDecoderAlt.decode(new byte[]{}, 102)) < 1500;
        if (clientPlugin || (!lowerVersion && initialized)) {
            if (ActivityStateManager.getInstance().getState() == 4) {
                if (assistViewSize == null) {
                    assistViewSize = ConfigStore.getInstance(context).getScreenSize();
                }
                // Without a current activity the view is treated as full screen.
                boolean isFullScreen = true;
                Activity a = getTopActivity();
                if (a != null) {
                    isFullScreen = Helpers.isFullScreen(a);
                }
                String name = context.getPackageName();
                showAssistView(name, assistViewSize[0], assistViewSize[1], isFullScreen, from);
            }
        } else {
            String msg = ByteDecoderAlt.decode(new byte[]{}, 24) + clientPlugin
                    + StringDecryptor.decrypt2(new byte[]{}, 192) + lowerVersion +
                    StringDecryptor.decrypt2(new byte[]{}, 72) + initialized;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 5), msg);
        }
    }

    /**
     * Hides only when the state is not 4, so a state that has returned to 4 keeps the view that
     * refreshAssistView shows in that state.
     */
    private void hideAssistViewIfNotIdle(long delay, String from) {
        String tips = StringDecryptor.decrypt2(new byte[]{}, 204) + from;
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 246), tips);

        if (ActivityStateManager.getInstance().getState() != 4) {
            hideAssistView(context.getPackageName(), delay, from);
        }
    }

    /**
     * Ignores results with an empty agreement number. Otherwise it parses the code, keeping -100
     * for an empty or non-numeric code, and removes the callback as it answers it, so a duplicate
     * result finds nothing.
     */
    public void handleSignPayResult(String resultCode, String resultMsg, String cpAgreementNo) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 116) + resultCode + ByteDecoderAlt.decode(new byte[]{}, 14) + resultMsg + ByteDecoderAlt.decode(new byte[]{}, 219) + cpAgreementNo;
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 185), msg);
        if (!TextUtils.isEmpty(cpAgreementNo)) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(resultCode)) {
                    code = Integer.valueOf(resultCode);
                }
            } catch (NumberFormatException e) {
                String str = e.toString();
                LOG.i(ByteDecoderAlt.decode(new byte[]{}, 87), str);
            }

            SignPayResultCallback resultCallback = signCallbacks.remove(cpAgreementNo);
            if (resultCallback != null) {
                resultCallback.onSignPayResult(code, resultMsg);
            }
        }
    }

    private void logPayInfoDetail(VivoPayInfo payInfo) {
        String msg = StringDecryptor.decrypt2(new byte[]{}, 58) + payInfo;
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 62), msg);
    }

    public Activity getTopActivity() {
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    /**
     * Only runs when ready. A client version from 1 to 639 fails at once; version 0 or below, or
     * 640 and up, sends the command, and the answer arrives through notifyRealNameInfo.
     */
    public void requestRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setRealNameInfoCallback(UnionSdkManager.this, callback);
                    int verVode = Helpers.getAppVersionCode(activity, ByteDecoderAlt.decode(new byte[]{}, 53));
                    if (verVode > 0 && verVode < 640) {
                        if (getRealNameInfoCallback(UnionSdkManager.this) != null) {
                            getRealNameInfoCallback(UnionSdkManager.this).onGetRealNameInfoFailed();
                            setRealNameInfoCallback(UnionSdkManager.this, null);
                        }
                    } else {
                        GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                }
            }
        });
    }

    /**
     * Reports the status, calls the callback once and drops it.
     */
    private void notifyRealNameStatus(int type) {
        PayReporter.reportEvent(context, ByteDecoderAlt.decode(new byte[]{}, 221), String.valueOf(type));
        realNameCallback.onRealNameStatus(type);
        realNameCallback = null;
    }

    /**
     * Only a result that Boolean.parseBoolean reads as true, such as "true" or "TRUE", gives
     * status 1; null or any other text gives 2.
     */
    public void handleRealNameStatus(String code, String result) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 205) + code + StringDecryptor.decrypt2(new byte[]{}, 231) + result;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 102), msg);
        if (realNameCallback != null) {
            if (result != null) {
                if (Boolean.parseBoolean(result)) {
                    notifyRealNameStatus(1);
                } else {
                    notifyRealNameStatus(2);
                }
            } else {
                notifyRealNameStatus(2);
            }
        }
    }

    /**
     * A game age of -1 means failure; any other value is passed on with the certificate flag, and
     * the callback is then dropped.
     */
    public void notifyRealNameInfo(boolean isCertificate, int gameAge) {
        if (realNameInfoCallback != null) {
            if (gameAge == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(isCertificate, gameAge);
            }
            realNameInfoCallback = null;
        }
    }

    public String getOpenId() {
        return ConfigStore.getInstance(context).getOpenId();
    }

    /**
     * Returns null before init, unlike most methods here, which would fail.
     */
    public Connection getCurrentState() {
        return stateMachine == null ? null : stateMachine.getConnection();
    }

    /**
     * Reconnects unless the state is already 0; before init it does nothing.
     */
    public void resumeState() {
        if (stateMachine != null) {
            if (stateMachine.getState() == 0) {
                LOG.d(StringDecryptor.decrypt2(new byte[]{}, 236), ByteDecoderAlt.decode(new byte[]{}, 58));
                return;
            }
            stateMachine.connect();
        }
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    /**
     * Passes the state to the listener kept by sendLoginCommand, until clearLoginCallback removes
     * it.
     */
    public void notifyLoginState(int state) {
        if (loginCallback != null) {
            loginCallback.onResult(state);
        }
    }

    /**
     * Forwards the result to the pay launcher; it needs init to have built assistHelper.
     */
    public void setAssistState(int result, boolean canClickBack) {
        assistHelper.finishPay(result, canClickBack);
    }

    public void sendLoginCommand(BaseCommand cmd, ResultCallback listener, String from) {
        loginCallback = listener;
        AuthenticManager.getInstance().sendCommand(from, cmd);
    }

    public void clearLoginCallback() {
        loginCallback = null;
    }

    /**
     * Stores the callback and answers false with null data at once for a legacy plugin connection;
     * otherwise it sends the command and waits for handleCommunityResult.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (context == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    setCommunityCallback(UnionSdkManager.this, callback);
                    Connection state = getStateMachine(UnionSdkManager.this).getConnection();// 获取连接状态
                    if (state instanceof PluginConnection && ((PluginConnection) state).isLegacyVersion()) {
                        getCommunityCallback(UnionSdkManager.this).onCommunityResult(false, null, null);
                        setCommunityCallback(UnionSdkManager.this, null);
                        return;
                    }
                    RequestCommunityCommand cmd = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * The callback is used once; a repeated result without a new request is ignored.
     */
    public void handleCommunityResult(boolean support, String game, String account) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(support, game, account);
            communityCallback = null;
        }
    }

    /**
     * Clients at version 640 or below get an immediate callback with a fixed code and empty data.
     * Newer clients have the callback stored by function name before the command goes out, and
     * nothing happens when not ready.
     */
    public void sendUnionCommand(final Context context, final String funcName, final String params, final VivoCallback callback) {
        String msg = StringDecryptor.decrypt2(new byte[]{}, 180) + funcName;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 208), msg);
        if (context == null) {
            return;
        }
        postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isAppReady(UnionSdkManager.this)) {
                    if (Helpers.getAppVersionCode(context, ByteDecoderAlt.decode(new byte[]{}, 24)) <= 640) {
                        callback.onCallbackResult(funcName, StringDecryptor.decrypt2(new byte[]{}, 228), "");
                        return;
                    }
                    getCallbacks(UnionSdkManager.this).put(funcName, callback);
                    VivoUnionCommand cmd = new VivoUnionCommand();
                    cmd.setCommandParams(funcName, params);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * The entry for the name is removed even when no callback was found, so a repeated result is
     * ignored.
     */
    public void onUnionCallbackResult(String funcName, String code, String data) {
        VivoCallback callback = vivoCallbacks.get(funcName);
        if (callback != null) {
            callback.onCallbackResult(funcName, code, data);
        }
        vivoCallbacks.remove(funcName);
    }

    /**
     * When ready, it registers a plugin built from the four values for this package and sends the
     * login command on the main thread. Otherwise it queues as code 4, shows the dialog and keeps
     * the values for replay.
     */
    public void registerLogin(Activity activity, final String userId, final String token, final String userName, final String extraInfo) {
        if (context == null) {
            return;
        }
        if (checkAppReady()) {
            pendingAction = -1;
            final PluginInfo plugin = new PluginInfo();
            plugin.setSlotId(userId);
            plugin.setToken(token);
            plugin.setAppName(userName);
            plugin.setExtra(extraInfo);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginRegistry.getInstance().registerPlugin(getContext(UnionSdkManager.this).getPackageName(), plugin, null);
                    RegisterLoginCommand cmd = new RegisterLoginCommand();
                    cmd.setCommandParams(userId, token, userName, extraInfo);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            });
        } else {
            pendingAction = 4;
            showProgressDialog(activity);
            pendingRegisterUserId = userId;
            pendingActivity = activity;
            pendingRegisterToken = token;
            pendingRegisterUserName = userName;
            pendingRegisterExtraInfo = extraInfo;
        }
    }

    public void onServerMessage(String message) {
    }


    /**
     * Does nothing when either the result info or the callback is null; otherwise it calls the
     * callback first and then reports the result with the trans number.
     */
    public void notifyPayResult(int result, OrderResultInfo orderResultInfo, VivoPayCallback callback) {
        if (orderResultInfo == null || callback == null) {
            return;
        }
        callback.onVivoPayResult(result, orderResultInfo);

        PayReporter.reportEvent(context, ByteDecoderAlt.decode(new byte[]{}, 228), null, String.valueOf(result), orderResultInfo.getTransNo());
    }

    /**
     * These static pass-throughs give the anonymous runnables and listeners above access to
     * private fields and methods; each one only reads, sets or forwards.
     */
    public static boolean isAppReady(UnionSdkManager self) {
        return self.checkAppReady();
    }

    public static boolean checkReadyState(UnionSdkManager self, boolean isImmediately) {
        return self.verifyReady(isImmediately);
    }

    /**
     * Each setter returns the value it stored, so it can be used inside an expression.
     */
    public static Activity setPendingActivity(UnionSdkManager self, Activity activity) {
        self.pendingActivity = activity;
        return activity;
    }

    public static void showDialogFor(UnionSdkManager self, Activity activity) {
        self.showProgressDialog(activity);
    }

    public static VivoPayInfo setPendingPayInfo(UnionSdkManager self, VivoPayInfo payInfo) {
        self.pendingPayInfo = payInfo;
        return payInfo;
    }

    public static VivoPayCallback setPendingPayCallback(UnionSdkManager self, VivoPayCallback callback) {
        self.pendingPayCallback = callback;
        return callback;
    }

    public static int setPendingPayMode(UnionSdkManager self, int mode) {
        self.pendingPayMode = mode;
        return mode;
    }

    public static VivoRechargeInfo setPendingRechargeInfo(UnionSdkManager self, VivoRechargeInfo rechargeInfo) {
        self.pendingRechargeInfo = rechargeInfo;
        return rechargeInfo;
    }

    public static SignPayInfo setPendingSignPayInfo(UnionSdkManager self, SignPayInfo signPayInfo) {
        self.pendingSignPayInfo = signPayInfo;
        return signPayInfo;
    }

    public static SignPayResultCallback setPendingSignCallback(UnionSdkManager self, SignPayResultCallback callback) {
        self.pendingSignCallback = callback;
        return callback;
    }

    public static VivoExitCallback setExitCallback(UnionSdkManager self, VivoExitCallback callback) {
        self.exitCallback = callback;
        return callback;
    }

    public static void logPayInfo(UnionSdkManager self, VivoPayInfo payInfo) {
        self.logPayInfoDetail(payInfo);
    }

    public static void dismissDialogFor(UnionSdkManager self, Activity activity) {
        self.dismissProgressDialog(activity);
    }

    public static VibrateStatusCallback setVibrateStatusCallback(UnionSdkManager self, VibrateStatusCallback callback) {
        self.vibrateStatusCallback = callback;
        return callback;
    }

    public static int getAppType(UnionSdkManager self) {
        return self.appType;
    }

    public static Context getContext(UnionSdkManager self) {
        return self.context;
    }

    public static Map<String, String> getPayParams(UnionSdkManager self, VivoPayInfo payInfo) {
        return self.buildPayParams(payInfo);
    }

    public static Runnable getRefreshTask(UnionSdkManager self) {
        return self.refreshTask;
    }

    public static Handler getMainHandler(UnionSdkManager self) {
        return self.mainHandler;
    }

    public static int setPendingAction(UnionSdkManager self, int action) {
        self.pendingAction = action;
        return action;
    }

    public static SessionManager getSessionManager(UnionSdkManager self) {
        return self.sessionManager;
    }

    public static void triggerPlatformEvent(UnionSdkManager self) {
        self.sendPlatformInit();
    }

    public static ConnectManager getStateMachine(UnionSdkManager self) {
        return self.stateMachine;
    }

    /**
     * Returns the function-name callback map itself, not a copy, so sendUnionCommand writes
     * straight into vivoCallbacks.
     */
    public static Map getCallbacks(UnionSdkManager self) {
        return self.vivoCallbacks;
    }

    public static MissOrderManager getLoginHelper(UnionSdkManager self) {
        return self.loginPoster;
    }

    public static String getPackageName(UnionSdkManager self) {
        return self.packageName;
    }

    public static void hideAssistViewOn(UnionSdkManager self, String packageName, long delayTime, String from) {
        self.hideAssistView(packageName, delayTime, from);
    }

    public static void updateAssistView(UnionSdkManager self, String from) {
        self.refreshAssistView(from);
    }

    public static void hideAssistViewIfIdle(UnionSdkManager self, long delayTime, String from) {
        self.hideAssistViewIfNotIdle(delayTime, from);
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(UnionSdkManager self, VivoRealNameInfoCallback callback) {
        self.realNameInfoCallback = callback;
        return callback;
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(UnionSdkManager self) {
        return self.realNameInfoCallback;
    }

    /**
     * Raw types: the set passed in becomes the live accountCallbacks field.
     */
    public static HashSet setAccountCallbacks(UnionSdkManager unionSdkManager, HashSet accountCallbacks) {
        unionSdkManager.accountCallbacks = accountCallbacks;
        return accountCallbacks;
    }

    public static HashSet getAccountCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.accountCallbacks;
    }


    /**
     * Returns the live pay callback map, which the pay runnables write into directly.
     */
    public static HashMap getPayCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.payCallbacks;
    }

    public static HashMap getSignCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.signCallbacks;
    }

    public static VivoExitCallback getExitCallback(UnionSdkManager unionSdkManager) {
        return unionSdkManager.exitCallback;
    }

    public static VivoCommunityCallback setCommunityCallback(UnionSdkManager unionSdkManager, VivoCommunityCallback communityCallback) {
        unionSdkManager.communityCallback = communityCallback;
        return communityCallback;
    }

    public static VivoCommunityCallback getCommunityCallback(UnionSdkManager unionSdkManager) {
        return unionSdkManager.communityCallback;
    }

    public static PayLauncher getAssistHelper(UnionSdkManager unionSdkManager) {
        return unionSdkManager.assistHelper;
    }
}
