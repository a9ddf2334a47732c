/*
 * Routes the client interface to the UnionSdkManager singleton, and most methods forward their
 * arguments to the matching manager method in place of the base class no-ops. initSdk runs the
 * base initialization first and only then, in the main process, starts UnionSdkManager with the
 * filled config. Methods not overridden here, such as doCall, onCrash, onPrivacyAgreed and
 * jumpGameCenter, keep the base behaviour.
 */
package com.vivo.unionsdk.client;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class VivoSdkClient extends BaseSdkClient {
    @Override
    public void cancelVibrate() {
        // Replaces the base no-op, as do the vibrate, pay, role, reset, command and light methods
        // below.
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity context, VivoExitCallback vivoExitCallback) {
        UnionSdkManager.getInstance().requestExit(context, vivoExitCallback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity context, FillRealNameCallback fillRealNameCallback) {
    }

    @Override
    public void gameVibrate(int duration) {
        UnionSdkManager.getInstance().vibrate(duration);
    }

    @Override
    public void getRealNameInfo(Activity context, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        UnionSdkManager.getInstance().requestRealNameInfo(context,vivoRealNameInfoCallback);
    }

    @Override
    public PluginInfo getUserInfo(String packageName) {
        // Looks the package up in PluginRegistry and returns the result as is, with no fallback
        // here.
        return PluginRegistry.getInstance().findPluginByPackage(packageName);
    }

    @Override
    public void initSdk(Context context, String str, Map<String, String> map,
                        SdkInitCallback sdkCallback, InitCallback initCallback) {
        // Must run first, because the base call fills config and sets isSubProcess, and both are
        // read below.
        super.initSdk(context, str, map, sdkCallback, initCallback);

        // A sub process only logs and returns, so this client never starts UnionSdkManager in that
        // process.
        if (isSubProcess) {
            LOG.d(ByteDecoderAlt.decrypt(new byte[]{},91),
                    StringDecryptor.decrypt2(new byte[]{},89));
            return;
        }

        // The third argument is always false, and config carries the values read from the caller's
        // map by the base call.
        UnionSdkManager.getInstance().init(context,str,false,config);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void login(Activity context) {
        // Login goes through openUserCenter, and no login state is recorded in this class.
        UnionSdkManager.getInstance().openUserCenter(context);
    }

    @Override
    public void payForGame(Activity context, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().payDefault(context, vivoPayInfo,vivoPayCallback);
    }

    @Override
    public void payNowV2(Activity context, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        // The mode i is passed through unchanged. payV2 and payForGame use other UnionSdkManager
        // entry points with the same pay arguments.
        UnionSdkManager.getInstance().payWithMode(context, vivoPayInfo, vivoPayCallback,i);
    }

    @Override
    public void paySign(Activity context, SignPayInfo signPayInfo, SignPayResultCallback payCallback) {
        UnionSdkManager.getInstance().startSignPay(context, signPayInfo, payCallback);
    }

    @Override
    public void payV2(Activity context, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().payWithPush(context, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithhold(Activity context, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().payWithHoldPay(context, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void queryOrderResult(String str) {
        UnionSdkManager.getInstance().queryMissOrder(str);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        UnionSdkManager.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override
    public void recharge(Activity context, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().startRecharge(context, vivoRechargeInfo, vivoPayCallback);
    }

    @Override
    public void registerAccountCallback(Activity context, VivoAccountCallback vivoAccountCallback) {
        UnionSdkManager.getInstance().addAccountCallback(context, vivoAccountCallback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String userId, String token, String userName, String extraInfo) {
        // Does not call super, so the base class's move of ActivityStateManager to state 4 does
        // not happen for this client.
        UnionSdkManager.getInstance().registerLogin(activity, userId, token, userName, extraInfo);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // Only this method and initSdk check isSubProcess. The other forwards run in any process.
        if (isSubProcess) {
            return;
        }
        UnionSdkManager.getInstance().registerMissOrderHandler(context, missOrderEventHandler);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        UnionSdkManager.getInstance().registerSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void reportOrderComplete(List<String> list, boolean z) {
        UnionSdkManager.getInstance().completeMissOrders(list);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(vivoRoleInfo);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        UnionSdkManager.getInstance().requestCommunity(vivoCommunityCallback);
    }

    @Override
    public void reset() {
        // Replaces the base no-op by clearing UnionSdkManager's context.
        UnionSdkManager.getInstance().clearContext();
    }

    @Override
    public void sendCommand(Context context, String funcName, String params, VivoCallback callback) {
        // funcName and params are passed through unchanged, and nothing is returned here; the
        // callback is handed on to UnionSdkManager.
        UnionSdkManager.getInstance().sendUnionCommand(context, funcName, params, callback);
    }

    @Override
    public void showCoolLight(int i) {
        UnionSdkManager.getInstance().showCoolLight(i);
    }
}
