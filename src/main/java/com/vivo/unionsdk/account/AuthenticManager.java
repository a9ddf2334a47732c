/*
 * Singleton that runs one authentication request at a time for a calling app and reports its
 * outcome. authenticate stores the callback, activity and key, and loads the account name and
 * token for the caller's package. It fills the shared params map and reports an event. With the
 * dynamic client enabled it opens a PluginConnection, and onConnectionResult then starts the
 * PluginContext flow; otherwise the flow starts at once. onVerifyOk and onVerifyFailed notify the
 * callback, report the result and clear per-request state. sendCommand and checkApkAbility2 go
 * through the remote AIDL service in dynamic mode, else through CommandClient.
 */
package com.vivo.unionsdk.account;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.Connection;
import com.vivo.unionsdk.connect.PluginConnection;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClient;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证核心模块
 */
public class AuthenticManager implements Connection.ConnectionListener {

    private String appKey;
    private String token;
    private String accountName;
    private String clientId;
    private AuthenticCallback callback;
    private PluginConnection serviceClient;
    /**
     * Guard against repeated calls: it is set on every accepted authenticate call and cleared by a
     * delayed post 1000 ms later, so calls inside that second are ignored whether or not
     * verification has finished.
     */
    private boolean verifying = false;
    private HashMap<String, String> params = new HashMap<String, String>();
    private Activity activity;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * first getInstance call must happen on a thread with a Looper.
     */
    private Handler handler = new Handler();

    public static class SingletonHolder {
        public static AuthenticManager instance = new AuthenticManager();
    }

    public static AuthenticManager getInstance() {
        return SingletonHolder.instance;
    }

    private AuthenticManager() {

    }

    /**
     * 开始认证
     */
    public void authenticate(AuthenticCallback callback, final Activity referenceContexts, String
            configStr) {
        if (verifying) {
            return;
        }
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 73), ByteDecoderAlt.decode(new byte[]{}, 126) + referenceContexts
                .getPackageName());
        // The reset runs on the handler's thread after one second, independent of onVerifyOk or
        // onVerifyFailed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifying = false;
            }
        }, 1000);
        verifying = true;
        this.callback = callback;
        this.activity = referenceContexts;
        this.appKey = configStr;
        // Account name and token are overwritten only when the registry finds a plugin; otherwise
        // the values from an earlier call stay in place.
        loadAccountInfo(referenceContexts.getPackageName());
        // fillParams reads clientId, so setClientId must run before authenticate or the map holds
        // a null client id.
        fillParams();
        PayReporter.reportEvent(activity, ByteDecoderAlt.decode(new byte[]{}, 187), new String[0]);
        initServiceClient(referenceContexts);
        // A null client means dynamic mode is off, so nothing will call onConnectionResult and the
        // flow must start here.
        if (serviceClient == null) {
            PluginContext.createFlow(callback, referenceContexts, appKey,
                    clientId, accountName, token).start();
        }
    }

    private void loadAccountInfo(String pkgName) {
        PluginInfo info = PluginRegistry.getInstance().findPluginByPackage(pkgName);
        if (info != null) {
            accountName = info.resolveName();
            token = info.getToken();
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isDynamicEnabled() {
        return DynamicClient.getInstance().isEnabled();
    }

    private void fillParams() {
        params.put(ByteDecoderAlt.decode(new byte[]{}, 158), clientId);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 19), accountName);
        params.put(StringDecryptor.decode(new byte[]{}, 139), token);
    }

    public void sendCommand(String s, com.vivo.unionsdk.cmd.BaseCommand baseCommand) {
        if (isDynamicEnabled()) {
            sendCommandRemote(s, baseCommand);
        } else {
            com.vivo.unionsdk.cmd.CommandClient.getInstance().sendCommandToServer(s, baseCommand);
        }
    }
    public boolean checkApkAbility2(String pkgName) {
        if (isDynamicEnabled()) {
            return checkApkAbilityRemote(pkgName);
        }
        return com.vivo.unionsdk.cmd.CommandClient.getInstance().checkApkAbility(pkgName);
    }
    /**
     * Returns null both when no connection exists and when the connection has no bound service
     * yet.
     */
    private ExecuteServiceAIDL getRemoteService() {
        if ((serviceClient == null) || (serviceClient.getService() == null)) {
            return null;
        }
        return serviceClient.getService();
    }

    /**
     * Commands are dropped without notice when no service is bound, and a RemoteException is only
     * logged.
     */
    private void sendCommandRemote(String pkgName, BaseCommand cmd) {
        try {
            if (getRemoteService() != null) {
                getRemoteService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(),
                        pkgName, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 150),
                    e);
        }

    }

    public void onVerifyOk() {
        LOG.d(StringDecryptor.decode(new byte[]{}, 115), StringDecryptor.decode(new byte[]{}, 130));
        if (callback != null) {
            callback.verifyOk();
        }
        PayReporter.reportEvent(activity, StringDecryptor.decode(new byte[]{}, 175), new String[]{});
        // Clears the per-request references so the activity and callback are not held after the
        // result.
        resetState();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void onVerifyFailed(int errorCode) {
        String flag = ByteDecoderAlt.decode(new byte[]{}, 247) + errorCode;
        LOG.d(StringDecryptor.decode(new byte[]{}, 186), flag);
        if (callback != null) {
            callback.verifyFailed(errorCode);
        }
        PayReporter.reportEvent(activity, ByteDecoderAlt.decode(new byte[]{}, 138), new String[]{String.valueOf
                (errorCode)});
        resetState();
    }

    /**
     * Only the activity, connection and callback are cleared; appKey, account fields, clientId and
     * params keep their values for the next request.
     */
    private void resetState() {
        this.activity = null;
        this.serviceClient = null;
        this.callback = null;
        UnionSdkManager.getInstance().clearLoginCallback();
        UnionSdkManager.getInstance().clearPayListener();
    }

    /**
     * In dynamic mode the connection is started asynchronously, and its outcome arrives through
     * onConnectionResult on this listener.
     */
    private void initServiceClient(Context contexts) {
        if (isDynamicEnabled()) {
            int versionCode = Helpers.getAppVersionCode(contexts, ByteDecoderAlt.decode(new byte[]{}, 175));
            serviceClient = new PluginConnection(contexts, StringDecryptor.decode(new byte[]{}, 206), 1, versionCode, this);
            serviceClient.startConnection();
            CommandClient.getInstance().init(contexts);
        } else {
            serviceClient = null;
        }
    }

    @Override
    public void onConnectionResult(int errorCode) {
        // A non-zero code drops the client, so later remote commands fall back to returning null
        // or false, but the flow below still starts.
        if (errorCode != 0) {
            serviceClient = null;
        }
        PluginContext.createFlow(callback, activity, appKey, clientId,
                accountName, token).start();
    }

    /**
     * Returns false both when no service is bound and when the remote call throws.
     */
    private boolean checkApkAbilityRemote(String pkgName) {
        if (getRemoteService() != null) {
            try {
                return getRemoteService().checkApkAbility(pkgName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
