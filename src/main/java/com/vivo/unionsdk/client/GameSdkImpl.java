/*
 * Implements the game SDK client by passing each public call to shared singletons: LoginDispatcher
 * for accounts, PayManager for payment, a MissOrderManager for order results and PayReporter for
 * event reports. initSdk must run first in the main process, because it stores the context, app id
 * and start time that later methods read. In a sub-process it returns early and leaves those
 * fields unset. registerOrderResultEventHandler builds the order handler that queryOrderResult and
 * reportOrderComplete rely on. Vibrate, recharge, community and secretary calls answer with fixed
 * values, and getRealNameInfo loads the status over HTTP into the nested RealNameInfo response.
 */
package com.vivo.unionsdk.client;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.account.LoginDispatcher;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClient;
import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.url.CookieHelper;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameSdkImpl extends BaseSdkClient {

    /**
     * Set only by initSdk in the main process; registerOrderResultEventHandler throws while it is
     * still null.
     */
    private Context context;

    /**
     * 初始化时间，用于上报用户使用时长
     */
    private long initTime;

    /**
     * Passed along with each order query and order report sent to the order handler.
     */
    private String appId;

    /**
     * 缺角订单监听
     */
    private com.vivo.sdkplugin.missorder.MissOrderManager orderHandler;

    /**
     * The base class runs first, so isSubProcess and config are set before they are read here. In
     * a sub-process the method only logs and returns. Otherwise it prepares login and the plugin
     * registry, records the start time and reports an init event stamped with that time.
     */
    @Override
    public void initSdk(final Context context, final String appId, final Map<String, String> authInfo,
                        SdkInitCallback sdkInitCallback, final InitCallback initCallback) {
        super.initSdk(context, appId, authInfo, sdkInitCallback, initCallback);

        if (isSubProcess) {
            LOG.d(StringDecryptor.decrypt2(new byte[]{}, 88), StringDecryptor.decrypt2(new byte[]{}, 54));
            return;
        }

        LoginDispatcher.getInstance().init(context, config);
        this.context = context;
        this.appId = appId;
        PluginRegistry.getInstance().initContext(context);
        // exit subtracts this value to get the session length; init at 1000 ms and confirm at
        // 61000 ms reports 60000.
        initTime = System.currentTimeMillis();

        // 上报初始化成功
        HashMap<String, String> reportMap = new HashMap<>();
        String time = String.valueOf(initTime);
        reportMap.put(StringDecryptor.decrypt2(new byte[]{}, 250), time);
        reportMap.put(StringDecryptor.decrypt2(new byte[]{}, 230), ByteDecoderAlt.decode(new byte[]{}, 162));
        reportMap.put(StringDecryptor.decrypt2(new byte[]{}, 13), StringDecryptor.decrypt2(new byte[]{}, 149));
        PayReporter.reportWithSource(reportMap, context, 1, context.getPackageName(), null);
    }

    /**
     * 描述：游戏自行获取已登录用户信息
     */
    @Override
    public PluginInfo getUserInfo(String uid) {
        // The uid argument is ignored; the result is whatever the dispatcher holds for the current
        // user.
        return LoginDispatcher.getInstance().getUserInfo();
    }

    /**
     * 详细描述：调起vivo账号登录
     */
    @Override
    public void login(Activity activity) {
        // Login work is handed to a worker thread, with this client and the activity given to
        // LoginTask.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    /**
     * 详细描述：查询充值结果
     */
    @Override
    public void queryOrderResult(final String orderNumber) {
        // registerOrderResultEventHandler must have been called first; otherwise this throws
        // instead of dropping the query.
        if (orderHandler == null) {
            throw new RuntimeException(ByteDecoderAlt.decode(new byte[]{}, 86));
        }

        // The query is posted to the UI thread, while the report below is sent at once without
        // waiting for it.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.queryMissOrderInfo(orderNumber, appId);
            }
        });
        PayReporter.reportEvent(context, ByteDecoderAlt.decode(new byte[]{}, 41));
    }

    /**
     * 详细描述：退出游戏，弹出退出游戏对话框
     */
    @Override
    public void exit(final Activity activity, final VivoExitCallback exitCallback) {
        // With no activity or no callback, no dialog is shown and nothing is reported.
        if (activity == null || exitCallback == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity).setTitle(StringDecryptor.decrypt2(new byte[]{}, 45));
        // Cancel only closes the dialog and notifies the game; no release and no report happen.
        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                exitCallback.onExitCancel();
            }
        };
        AlertDialog.Builder result = alert.setNegativeButton(ByteDecoderAlt.decode(new byte[]{}, 48), cancelOnClickListener);
        // Confirm closes the dialog, notifies the game, releases the payment manager, then reports
        // the current time and the time elapsed since init.
        DialogInterface.OnClickListener confirmOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                exitCallback.onExitConfirm();
                PayManager.getInstance().release();
                long useTime = System.currentTimeMillis() - initTime;
                HashMap<String, String> reportMap = new HashMap<>();
                String currentTime = String.valueOf(System.currentTimeMillis());
                reportMap.put(ByteDecoderAlt.decode(new byte[]{}, 239), currentTime);
                reportMap.put(ByteDecoderAlt.decode(new byte[]{}, 142), ByteDecoderAlt.decode(new byte[]{}, 35));
                String time = String.valueOf(useTime);
                reportMap.put(ByteDecoderAlt.decode(new byte[]{}, 97), time);
                PayReporter.reportWithSource(reportMap, context, 1, context.getPackageName(), null);
            }
        };
        // Back key and outside touches cannot dismiss the dialog, so it closes only through one of
        // the two buttons.
        final AlertDialog dialog = result.setPositiveButton(StringDecryptor.decrypt2(new byte[]{}, 217), confirmOnClickListener).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 详细描述：注册游戏帐号切换回调
     */
    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        LoginDispatcher.getInstance().registerAccountCallback(activity, accountCallback);
    }

    /**
     * 详细描述：支付
     */
    @Override
    public void payNowV2(final Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int orderNumberCheckDelayTime) {
        // The delay value is passed to PayManager unchanged.
        PayManager.getInstance().startPayWithMode(activity, payInfo, payCallback, orderNumberCheckDelayTime);
    }

    /**
     * 详细描述：支付V2版本接口
     */
    @Override
    public void payV2(final Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        PayManager.getInstance().startPay(activity, payInfo, payCallback);
    }


    /**
     * 详细描述：注册订单结果监听，监听结果后，{@link MissOrderEventHandler}里的回调方法将会被调用
     */
    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missorderEventHandler) {
        // The stored context from initSdk is required; the context argument of this method is not
        // used for this check.
        if (null == this.context) {
            throw new RuntimeException(StringDecryptor.decrypt2(new byte[]{}, 205));
        }
        if (isSubProcess) {
            return;
        }
        // Each call replaces any earlier handler, and the handler is built with the stored context
        // rather than the argument.
        orderHandler = new com.vivo.sdkplugin.missorder.MissOrderManager(this.context, missorderEventHandler);
        // Lets PayManager know that an order result handler now exists.
        PayManager.getInstance().setMissOrderHandlerRegistered(true);
    }

    /**
     * 查询游戏震动功能状态
     */
    @Override
    public void queryVibrateStatus(VibrateStatusCallback statusCallback) {
        // Reports status 3 every time without querying anything.
        statusCallback.onReceivedVibrateStatus(3);
    }


    /**
     * 接入充值通道
     *
     * @param activity      Activity
     * @param rechargeInfo  构造的充值信息
     * @param payCallback   充值结果回调接口
     */
    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback payCallback) {
        // No recharge is started; the callback gets result -11 with null data straight away.
        payCallback.onVivoPayResult(-11, null);
    }

    /**
     * 获取社区信息
     */
    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // The callback always receives false and two empty strings.
        callback.onCommunityResult(false, "", "");
    }

    /**
     * 填写实名信息
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        // 不支持实名制，该方法请勿再调用
    }

    /**
     * 设置消息秘书的信息提示
     */
    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        // A null handler throws; any other handler is told the feature is off, with code 4.
        if (null == handler) {
            throw new RuntimeException(StringDecryptor.decrypt2(new byte[]{}, 232));
        }
        handler.onSecretaryEnable(false, 4);
    }

    @Override
    public void reportOrderComplete(final List<String> orderIds, boolean isBackGroundOrder) {
        // Without a registered handler, the ids are neither forwarded nor reported.
        if (orderHandler == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.reportOrderIds(orderIds, appId);
            }
        });

        // Joins the ids with a separator placed only between items, so three ids give id, sep, id,
        // sep, id.
        StringBuilder builder = new StringBuilder();
        int orderIdArraySize = orderIds.size();
        for (int idx = 0; idx < orderIdArraySize; idx++) {
            builder.append(orderIds.get(idx));
            if (idx < orderIdArraySize - 1) {
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 107));
            }
        }
        // Result is true when the handler already knows at least one of the given ids.
        boolean handleResult = orderHandler.containsAnyOrderId(orderIds);
        // An empty list, or ids that are all empty strings, produce no report.
        if (TextUtils.isEmpty(builder.toString())) {
            return;
        }
        String eventId = ByteDecoderAlt.decode(new byte[]{}, 238);
        // The reported result value is picked by whether the handler knew any of the ids.
        String reportResult = handleResult ? StringDecryptor.decrypt2(new byte[]{}, 214) : ByteDecoderAlt.decode(new byte[]{}, 254);
        PayReporter.reportEvent(context, eventId, reportResult, builder.toString());
    }

    /**
     * 外部跳转
     *
     * @param jumpType 跳转面板类型
     */
    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // jumpType is ignored; the call only shows a short toast.
        Toast.makeText(context, ByteDecoderAlt.decode(new byte[]{}, 103), Toast.LENGTH_SHORT).show();
    }

    /**
     * Response for the real-name query: the parser below fills it and the load callback reads it.
     * The private constructor limits creation to code in this file.
     */
    public static class RealNameInfo extends DataResponse {

        public int realNameStatus;
        public int resultCode;

        private RealNameInfo() {
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public boolean isSuccess() {
            // Both conditions must hold: code 200 with status -1 fails, and code 500 with status 1
            // also fails.
            return resultCode == 200 && realNameStatus != -1;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Builds request parameters from the dynamic client version, the plugin SDK version and the
     * shared account parameters. It then loads the URL, and the parser turns the JSON into
     * RealNameInfo for the callback.
     */
    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        PluginInfo pluginInfo = CookieHelper.parsePluginInfo(ApiConfig.pluginUrl);
        String bfVersion = DynamicClient.getInstance().getVersion();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 231), bfVersion);
        String svVersion = pluginInfo.sdkVersion;
        params.put(StringDecryptor.decrypt2(new byte[]{}, 141), svVersion);
        UrlHelpers.appendAccountGeneralParams(activity, params);

        DataLoadCallback dataCallBack = new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast depends on the parser below returning a RealNameInfo for every
                // response.
                RealNameInfo info = (RealNameInfo)response;
                int status = info.getRealNameStatus();
                if (info.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, status);
                } else {
                    // A response that loaded but fails isSuccess reaches the same failure callback
                    // as a network error.
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(DataLoadError error) {
                callback.onGetRealNameInfoFailed();
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public DataResponse parseData(JSONObject data) {
                RealNameInfo response = new RealNameInfo();
                response.setResultCode(JsonParser.getInt(data, ByteDecoderAlt.decode(new byte[]{}, 245)));
                response.setRealNameStatus(JsonParser.getInt(data, ByteDecoderAlt.decode(new byte[]{}, 234)));
                return response;
            }

            // Asking the loader to skip its own result-code check leaves isSuccess to decide
            // between success and failure.
            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        };

        String realNameUrl = ByteDecoderAlt.decode(new byte[]{}, 167);
        DataLoader.load(realNameUrl, params, dataCallBack, dataParser);
    }
}
