/*
 * Declares every operation a client offers the game, and IClientPolicy returns both its normal and
 * its degrade client as this type. The methods cover init and privacy, account and login, several
 * kinds of payment with order-result handling, real-name and authentication checks, exit,
 * navigation, messaging, device effects such as vibration, and crash and reset hooks. Results come
 * back through the callback objects passed in; only getVersion and getUserInfo return data
 * directly.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * What the game calls on the library.
 */
public interface ISdkClient {

    /**
     * config is a string map of settings such as those VivoConfigInfo.appendToMap writes, and the
     * call takes two separate callbacks, an SdkInitCallback and an InitCallback.
     */
    void initSdk(Context context, String appId, Map<String, String> config, SdkInitCallback sdkCallback,
                 InitCallback initCallback);

    void onPrivacyAgreed(Context context);

    String getVersion();

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerLoginInfo(Activity activity, String userId, String token, String userName, String extraInfo);

    PluginInfo getUserInfo(String packageName);

    /**
     * The four pay methods share VivoPayInfo and VivoPayCallback, and payNowV2 adds an int mode.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int mode);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    /**
     * Signing uses its own SignPayInfo and SignPayResultCallback rather than the pay types.
     */
    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void queryOrderResult(String orderNumber);

    void reportOrderComplete(List<String> orderIds, boolean isBackGroundOrder);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    void getChannelInfo(ChannelInfoCallback callback);

    void doAuthentication(AuthenticCallback callback, Activity activity, String appKey);

    /**
     * SdkCall.call passes its own SdkCall here through SdkManager's proxy client, and the
     * implementation reads the call name, context and callback from that object.
     */
    void doCall(SdkCall sdkCall);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void jumpTo(VivoConstants.JumpType jumpType);

    void jumpGameCenter(Activity activity);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void requestCommunityInfo(VivoCommunityCallback callback);

    /**
     * A free-form channel: funcName and params are plain strings, and the reply comes to the
     * VivoCallback.
     */
    void sendCommand(Context context, String funcName, String params, VivoCallback callback);

    void showCoolLight(int level);

    void gameVibrate(int duration);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback callback);

    void onCrash(Throwable throwable);

    void reset();
}
