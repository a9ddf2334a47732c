/*
 * Keeps a binding to a plugin service and routes traffic in both directions. startConnection may
 * first launch a plugin activity, then binds the service. onServiceConnected registers callbacks
 * whose shape depends on pluginVersion. Calls back from the service are posted to a main-looper
 * handler and forwarded to UnionSdkManager, PluginRegistry or CommandClient. After a disconnect,
 * the reconnecting flag makes the next successful connection resend a reconnect command, a
 * restore-login command and any pending command, instead of reporting a fresh connection. Failed
 * binds go through bindWithRetry, which shares retryCount and launchedActivity with the activity
 * launch.
 */
package com.vivo.unionsdk.connect;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class PluginConnection extends Connection {
    /**
     * Set only in onServiceConnected and cleared to null in onServiceDisconnected, so it is null
     * before the first connection and after a drop.
     */
    private ExecuteServiceAIDL service;
    /**
     * Bound to the main looper in the constructor; every service callback below posts its work
     * here rather than running it on the calling thread.
     */
    private Handler handler;
    /**
     * True once startPluginActivity succeeds, so bindWithRetry does not launch the activity again;
     * it is reset when a retry cycle ends.
     */
    private boolean launchedActivity = false;
    private int retryCount;
    private int pluginVersion = 0;
    /**
     * Set by onServiceDisconnected and cleared at the end of a successful onServiceConnected; it
     * selects between reporting a first connection and replaying state.
     */
    private boolean reconnecting = false;
    /**
     * Holds the last command given to sendCommand; it is resent and cleared only on a connection
     * that arrives while reconnecting is true.
     */
    private BaseCommand pendingCommand = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PluginConnection.this.service = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // Versions below 600 register the four separate callback objects plus the screen
                // orientation. Later versions register the single IClient callback and a fresh
                // Binder tied to this package. For example, version 610 takes the second path.
                if (pluginVersion < 600) {
                    service.registerCallBack(context.getPackageName(), accountCallback, payCallback, context.getResources().getConfiguration().orientation, singlePayCallback);
                } else {
                    service.registerClient(clientCallback, context.getPackageName(), clientVersion, clientType, 4771);
                    service.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException e) {
                // Registration failed, so the connection is unusable; the handler returns early
                // and leaves reconnecting unchanged for the next attempt.
                String msg = ByteDecoderAlt.decode(new byte[]{}, 220) + launchedActivity + ByteDecoderAlt.decode(new byte[]{}, 15) + retryCount;
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 195), msg);
                bindWithRetry();
                e.printStackTrace();
                return;
            }
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 152), StringDecryptor.decrypt(new byte[]{}, 44) + reconnecting);
            // A first connection only reports result 0 to the listener. A reconnection instead
            // replays session state to the server in order: reconnect, restore login, then the
            // pending command.
            if (!reconnecting) {
                listener.onConnectionResult(0);
            } else {
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());

                // Restore-login is sent only if the registry holds a plugin for this package; a
                // parent plugin found by the same ad id is attached as well.
                PluginInfo pluginInfo = PluginRegistry.getInstance().findPluginByPackage(context.getPackageName());
                if(null != pluginInfo){
                    String msgp = ByteDecoderAlt.decode(new byte[]{}, 126) + pluginInfo.packageName;
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 201), msgp);
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(pluginInfo);

                    if(pluginInfo.hasName()){
                        PluginInfo parentPlugin = PluginRegistry.getInstance().getPlugin(pluginInfo.getAdId());
                        if(null != parentPlugin){
                            String msgc = ByteDecoderAlt.decode(new byte[]{}, 115) + parentPlugin.packageName;
                            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 237), msgc);
                            restoreLoginStateCommand.addParentParam(parentPlugin);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
                }

                // 把重连前的命令，重新发出来。
                if(pendingCommand != null){
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), pendingCommand);
                    pendingCommand = null;
                }
            }
            reconnecting = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String msg = ByteDecoderAlt.decode(new byte[]{}, 101) + componentName;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 175), msg);
            // Dropping the proxy and setting reconnecting makes the next onServiceConnected replay
            // state; pending orders are checked now because their results may not arrive over this
            // binding.
            service = null;
            reconnecting = true;

            UnionSdkManager.getInstance().checkPendingOrders();
        }
    };
    private IClient clientCallback = new IClient.Stub() {
        @Override
        public void doCommandCallback(int i, String commandMessage) {
            // Every command from the server goes to CommandClient; the true flag is passed as is.
            CommandClient.getInstance().onReceiveServerCommand(i, commandMessage, true);
        }
    };
    private IAccountCallBack accountCallback = new IAccountCallBack.Stub() {
        @Override
        public void loginResult(String openId, String accountName, String showAccountName) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 133), StringDecryptor.decrypt(new byte[]{}, 135));
            // The three login strings are stored as slot id, token and title. The plugin info is
            // then registered under the host package before the login is completed on the main
            // thread.
            final PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setSlotId(openId);
            pluginInfo.setToken(accountName);
            pluginInfo.setTitle(showAccountName);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    PluginRegistry.getInstance().registerPlugin(context.getPackageName(), pluginInfo, null);
                    UnionSdkManager.getInstance().loginAccount(pluginInfo);
                }
            });
        }

        @Override
        public void loginCancel() {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 129), ByteDecoderAlt.decode(new byte[]{}, 177));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancel(ByteDecoderAlt.decode(new byte[]{}, 8));
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 181), ByteDecoderAlt.decode(new byte[]{}, 250));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancel(StringDecryptor.decrypt(new byte[]{}, 75));
                }
            });
        }
    };
    private IPayAndRechargeCallBack payCallback = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String orderNo, final boolean success, final String errorCode, final String errorMsg, final String extra) {
            String msg = StringDecryptor.decrypt(new byte[]{}, 60) + orderNo + ByteDecoderAlt.decode(new byte[]{}, 18) + errorCode;
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 250), msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(orderNo).build();
                    // Success completes the order. An errorCode equal to one fixed code fails it.
                    // Any other code completes it with that code. All three calls pass false for
                    // the remote flag arguments.
                    if (success) {
                        UnionSdkManager.getInstance().completePayOrder(resultInfo, false);
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 64).equals(errorCode)) {
                        UnionSdkManager.getInstance().failPayOrder(resultInfo, false, false);
                    } else {
                        UnionSdkManager.getInstance().completePayOrderWithCode(resultInfo, errorCode, false);
                    }
                }
            });
        }

        @Override
        public void rechargeResult(final String OrderNo, final boolean success, final String accountName, final String code, final String resultMsg) {
            String msg = StringDecryptor.decrypt(new byte[]{}, 75) + accountName;
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 96), msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // No order info is received here, so each branch passes null result info to
                    // UnionSdkManager.
                    if (success) {
                        UnionSdkManager.getInstance().completePayOrder((OrderResultInfo) null, false);
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 18).equals(accountName)) {
                        UnionSdkManager.getInstance().failPayOrder((OrderResultInfo) null, false, false);
                    } else {
                        UnionSdkManager.getInstance().completePayOrderWithCode((OrderResultInfo) null, accountName, false);
                    }
                }
            });
        }
    };
    /**
     * Same three-way handling as payCallback.payResult, but registered as the single-pay callback
     * for versions below 600.
     */
    private ISinglePayCallBack singlePayCallback = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String orderNo, final boolean success, final String errorCode, final String errorMsg, final String extra) {
            String msg = ByteDecoderAlt.decode(new byte[]{}, 177) + orderNo + ByteDecoderAlt.decode(new byte[]{}, 48) + errorCode;
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 67), msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(orderNo).build();
                    if (success) {
                        UnionSdkManager.getInstance().completePayOrder(resultInfo, false);
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 131).equals(errorCode)) {
                        UnionSdkManager.getInstance().failPayOrder(resultInfo, false, false);
                    } else {
                        UnionSdkManager.getInstance().completePayOrderWithCode(resultInfo, errorCode, false);
                    }
                }
            });
        }
    };

    /**
     * pluginVersion is fixed here and decides the registration path; the handler is created on the
     * context's main looper.
     */
    public PluginConnection(Context context, String clientId, int clientType, int pluginVersion, ConnectionListener listener) {
        super(context, clientId, clientType, listener);
        this.pluginVersion = pluginVersion;
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Records the command as pending and starts a bind cycle; the command itself is sent later by
     * onServiceConnected.
     */
    public void sendCommand(BaseCommand command) {
        String msg = ByteDecoderAlt.decode(new byte[]{}, 128) + command;
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 207), msg);
        pendingCommand = command;
        bindWithRetry();
    }

    public void registerClientWithType(int clientType){
        try {
            // clientType is updated before the remote call. Any exception, including one from an
            // unbound service, is logged and swallowed, and the new type is kept.
            this.clientType = clientType;
            service.registerClient(clientCallback, context.getPackageName(), clientVersion, this.clientType, 4771);
        } catch (Exception e2) {
            String msg = ByteDecoderAlt.decode(new byte[]{}, 57) + e2;
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 176), msg);
        }
    }

    public boolean isLegacyVersion() {
        // Versions from 600 to 619 count as legacy here even though they use the registerClient
        // path.
        return pluginVersion < 620;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public boolean isVersionBelow600() {
        return pluginVersion < 600;
    }

    public ExecuteServiceAIDL getService() {
        return service;
    }

    @Override
    public void startConnection() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // On devices that Helpers does not report as vivo, the plugin activity is launched before
        // binding.
        if (!Helpers.isVivoMobile()) {
            startPluginActivity();
        }
        // Binding runs 100 ms later on the main handler. If it fails and fewer than three attempts
        // have been counted, bindWithRetry takes over.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean result = PluginConnection.this.bindPluginService();
                String msg = StringDecryptor.decrypt(new byte[]{}, 92) + PluginConnection.this.pluginVersion + StringDecryptor.decrypt(new byte[]{}, 60) + result;
                LOG.i(StringDecryptor.decrypt(new byte[]{}, 205), msg);
                if (!result && retryCount < 3) {
                    PluginConnection.this.bindWithRetry();
                }
            }
        }, 100);
    }

    private void startPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(ByteDecoderAlt.decode(new byte[]{}, 27), StringDecryptor.decrypt(new byte[]{}, 41)));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to
            // start an activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
            launchedActivity = true;
        } catch (Exception ex) {
            // A failed launch is only logged; launchedActivity stays false, so the next retry
            // tries again.
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 225), ByteDecoderAlt.decode(new byte[]{}, 214));
        }
    }

    private boolean bindPluginService() {
        Intent intent = new Intent(ByteDecoderAlt.decode(new byte[]{}, 77));
        intent.setPackage(StringDecryptor.decrypt(new byte[]{}, 1));
        intent.setComponent(new ComponentName(StringDecryptor.decrypt(new byte[]{}, 237), StringDecryptor.decrypt(new byte[]{}, 86)));
        // Flag 1 is Context.BIND_AUTO_CREATE; the result only says whether the bind request was
        // accepted, and the connection arrives later in serviceConnection.
        return this.context.bindService(intent, this.serviceConnection, 1);
    }

    private void bindWithRetry() {
        if (!this.launchedActivity) {
            startPluginActivity();
        }
        // Each call makes up to three attempts. From retryCount 0, failures take it to 1, 2 and 3;
        // at 3 the recursion stops, the counters reset and the listener gets result 3. A success
        // at any point resets both counters.
        this.retryCount++;
        if (bindPluginService()) {
            this.launchedActivity = false;
            this.retryCount = 0;
        } else if (this.retryCount < 3) {
            bindWithRetry();
        } else {
            this.launchedActivity = false;
            this.retryCount = 0;
            if (this.listener != null) {
                this.listener.onConnectionResult(3);
            }
        }
    }
}
