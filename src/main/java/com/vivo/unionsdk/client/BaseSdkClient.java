/*
 * Implements the shared SDK client. initSdk loads the caller's map into config and checks the
 * process. In the main process only, it then starts the channel, config and authentication
 * managers and installs hooks, and the hooks' completion task loads plugins and fires
 * onInitFinished. ActivityStateManager moves to state 1 and then 2 during init, and to 4 on login
 * registration. Several interface methods are no-ops here for subclasses to override, and the rest
 * forward to singleton managers.
 */
package com.vivo.unionsdk.client;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.call.handler.SdkCallHandlerFactory;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.account.AuthenticManager;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.HostContext;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Starts empty from the constructor and is filled by initSdk from the caller's map.
     * onPrivacyAgreed later sets its privacy flag, and subclasses hand it on to their own
     * managers.
     */
    public VivoConfigInfo config;
    /**
     * 当前是否为子进程
     */
    public boolean isSubProcess;

    public BaseSdkClient() {
        this.config = new VivoConfigInfo();
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String str) {
        AuthenticManager.getInstance().authenticate(authenticCallback, activity, str);
    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler per call and passes it this client, so the handler can reach
        // config and isSubProcess.
        SdkCallHandlerFactory.create(sdkCall).handle(this, sdkCall);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback channelInfoCallback) {
        // Only registers the callback; nothing is returned here.
        ChannelInfoManager.getInstance().registerCallback(channelInfoCallback);
    }

    @Override
    public void cancelVibrate() {
        // Do nothing
    }

    @Override
    public void gameVibrate(int i) {
        // Do nothing
    }

    @Override
    public String getVersion() {
        return ByteDecoderAlt.decrypt(new byte[]{},17);
    }

    @Override
    public void initSdk(Context context, String str, Map<String, String> map,
                        SdkInitCallback sdkCallback, InitCallback initCallback) {
        // The map must be applied before checkProcess, which reads the process name and app type
        // from config.
        this.config.fromMap(map);
        this.config.setInitCallback(initCallback);

        LoginManager.getInstance().setEnabled(config.isPassPrivacy(), this.config.getAppType());

        // Throws IllegalArgumentException off the main thread or for an empty str, so nothing
        // below runs then. Otherwise it sets isSubProcess when the current process differs from
        // the configured one.
        this.checkProcess(context, str, this.config);
        // In a sub process this whole block is skipped, so sdkCallback is never invoked from this
        // method there.
        if (!this.isSubProcess) {
            Wave.init();
            // HostContext is set here because the hook task below reads it back through
            // HostContext.get() when loading plugins.
            HostContext.init(context);
            ChannelInfoManager.getInstance().init(context);

            ConfigManager.getInstance().init(context);
            refreshDeviceFlags(context);

            AuthenticManager.getInstance().setClientId(str);
            // State 1 marks init in progress. The hook task raises it to 2, and registerLoginInfo
            // treats anything up to 2 as not yet logged in.
            ActivityStateManager.getInstance().setState(1);

            // map is read again here, so it must be non-null in the main process. A missing key
            // gives a null hookParam, which is passed to HookInstaller as is.
            String hookParam = map.get(ByteDecoderAlt.decrypt(new byte[]{},132));
            HookInstaller.install(context, hookParam, new SafetyTask() {
                @Override
                public void doTask() {
                    LOG.d(StringDecryptor.decrypt2(new byte[]{},16),
                            StringDecryptor.decrypt2(new byte[]{},188));
                    // Plugins load before the state becomes 2 and before onInitFinished, so the
                    // caller hears that init is done only after loading returns.
                    PluginLoader.loadAll(HostContext.get(), map);
                    ActivityStateManager.getInstance().setState(2);
                    sdkCallback.onInitFinished();
                }
            });
        }
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Puts the activity's package name under two keys plus fixed entries, then passes the map
        // and that package name to JumpUtils.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decrypt2(new byte[]{},70), StringDecryptor.decrypt2(new byte[]{},59));
        hashMap.put(StringDecryptor.decrypt2(new byte[]{},111), activity.getPackageName());
        hashMap.put(StringDecryptor.decrypt2(new byte[]{},53), activity.getPackageName());
        hashMap.put(StringDecryptor.decrypt2(new byte[]{},112), StringDecryptor.decrypt2(new byte[]{},49));
        hashMap.put(ByteDecoderAlt.decrypt(new byte[]{},192), StringDecryptor.decrypt2(new byte[]{},85));
        JumpUtils.jumpToGameCenter(activity, StringDecryptor.decrypt2(new byte[]{},226), activity.getPackageName(), hashMap);
    }

    @Override
    public void onCrash(Throwable th) {
        StabilityMonitor.getInstance().report(th, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        // Only updates config. LoginManager.setEnabled is not called again, so it keeps the flag
        // it got in initSdk.
        config.setPassPrivacy(true);
        LoginManager.getInstance().reportLaunch(context);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        // Do nothing
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Do nothing
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Do nothing
    }

    @Override
    public void registerLoginInfo(Activity activity, String userId, String token, String userName, String extraInfo) {
        // Any state from 0 to 2 is advanced through 3 to 4 in that order, and at 3 or higher a
        // repeated call changes nothing. Example: after init finishes (state 2), a call ends in
        // state 4.
        if (ActivityStateManager.getInstance().getState() <= 2) {
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        // Do nothing
    }

    @Override
    public void reset() {
        // Do nothing
    }

    /**
     * 刷新设备状态
     */
    private void refreshDeviceFlags(final Context context) {
        // The key depends on Helpers.isVivoMobile(). The same key is used to read the remote
        // config and to store the result, so the two device kinds keep separate flags.
        String configKey =
                Helpers.isVivoMobile() ?
                        StringDecryptor.decrypt2(new byte[]{},239) :
                        ByteDecoderAlt.decrypt(new byte[]{},239);

        ConfigManager.getInstance().checkUpdate(context.getPackageName(), new ConfigManager.UpdateListener() {
            @Override
            public void onUpdated() {
                // Read inside the listener so it sees the updated config. A missing key falls back
                // to an empty string.
                String configValue = ConfigManager.getInstance().getConfig(configKey, "");

                // An empty value always gives false. Otherwise the result is true when the value
                // contains the fixed marker or Device.getProductName(); e.g. a value listing this
                // product's name gives true.
                boolean matched =
                        !TextUtils.isEmpty(configValue) && (configValue.contains(StringDecryptor.decrypt2(new byte[]{},101)) ||
                                configValue.contains(Device.getProductName()));

                ConfigStore configStore = ConfigStore.getInstance(context);
                configStore.setBoolean(configKey, matched);
            }
        });
    }



    @Override
    public void sendCommand(Context context, String funcName, String params, VivoCallback callback) {
        // Do nothing
    }

    // Must run on the main thread; marks the client as a sub process when the configured process is not the current one
    private boolean checkProcess(Context context, String str, VivoConfigInfo vivoConfigInfo) {
        // A worker-thread call throws here, before the process name or app type is read or
        // changed.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt2(new byte[]{},157));
        }
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt2(new byte[]{},93));
        }
        String processName = vivoConfigInfo.getProcessName();
        // An unset process name falls back to the package name, which is the default name of an
        // Android app's main process.
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        // -1 counts as unset and is replaced by app type 1.
        if (vivoConfigInfo.getAppType() == -1) {
            vivoConfigInfo.setAppType(1);
        }
        String currentProcessName = Helpers.getCurrentProcessNameNew(context);
        String message = ByteDecoderAlt.decrypt(new byte[]{},21) + processName
                + ByteDecoderAlt.decrypt(new byte[]{},129) + currentProcessName;
        LOG.d(StringDecryptor.decrypt2(new byte[]{},23), message);
        // Any mismatch marks this client as a sub process, and nothing in this class sets the flag
        // back to false.
        if (!processName.equals(currentProcessName)) {
            isSubProcess = true;
            return false;
        }
        return true;
    }

    @Override
    public void showCoolLight(int i) {
        // Do nothing
    }
}
