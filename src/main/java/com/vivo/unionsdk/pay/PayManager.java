/*
 * Runs one web-page payment at a time through a single shared instance. startPay or
 * startPayWithMode clears earlier payment state, builds a parameter map from the pay info, the
 * stored config and the sandbox flag, and turns it into a URL that LoginDispatcher opens.
 * resumePay reopens that URL and counts each reopen, and setPayResult stores the outcome the page
 * reports. finishPay skips one call for each counted reopen, then passes the stored result (or
 * code -1 if none was set) to the callback, reports it and clears state. Config comes from
 * setConfig or initConfig and must be in place before a start call for its values to be added.
 */
package com.vivo.unionsdk.pay;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oO0OOO0_2;
import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.account.LoginDispatcher;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.url.CookieHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

public class PayManager {

    private boolean paying;
    private OrderResultInfo resultInfo;
    /**
     * Outlives individual payments: resetState leaves it alone and only release clears it.
     */
    private PayConfig config;
    private VivoPayCallback payCallback;
    private VivoPayInfo payInfo;
    private String payUrl;
    /**
     * Number of resumePay reopens not yet matched by a finishPay call.
     */
    private int resumeCount;
    private boolean sandbox;
    private boolean missOrderHandlerRegistered;

    private static PayManager instance = null;

    /**
     * The instance is created lazily under the class lock, so every caller shares one object,
     * while the fields below are read and written without locking.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null){
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment values; config, callback, sandbox and the handler flag survive into
     * the next payment.
     */
    private void resetState(){
        paying = false;
        resultInfo = null;
        payUrl = null;
        payInfo = null;
        resumeCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * After release the next payment URL carries no config values until setConfig or initConfig
     * runs again.
     */
    public void release(){
        resetState();
        config = null;
    }

    private void notifyPayStarted(Context context) {
        String[] params = new String[]{
                oO0OOO0_2.oooOo0(new byte[]{}, 173)
        };
        PayReporter.reportEvent(context, oooOo0.oooOo0(new byte[]{}, 120), params);
    }

    public void setConfig(String cookie) {
        config = CookieHelper.parseOrderInfo(cookie);
    }

    /**
     * A null info returns early and keeps any existing config.
     */
    public void initConfig(PluginInfo info){
        if (info == null){
            return;
        }
        config = new PayConfig(info.getSlotId(), info.getSlotId(),
                info.getToken());
        LoginDispatcher.getInstance().setUserInfo(info);
    }

    /**
     * Order matters: state is reset first, the URL is built, and only then are paying and the page
     * set, so a failure while building leaves paying false.
     */
    public void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        resetState();
        payCallback = callback;
        this.payInfo = payInfo;
        PayReporter.reportPayInfo(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 176), oooOo0.oooOo0(new byte[]{}, 34));
        String orderAmount = payInfo.getOrderAmount();
        params.put(oooOo0.oooOo0(new byte[]{}, 189), orderAmount);
        String productDesc = payInfo.getProductDesc();
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 52), productDesc);
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 119), oooOo0.oooOo0(new byte[]{}, 249));
        // An empty or null transaction number picks one key and value pair, a present one picks
        // the other.
        if (TextUtils.isEmpty(payInfo.getTransNo())){
            params.put(oooOo0.oooOo0(new byte[]{}, 131), oooOo0.oooOo0(new byte[]{}, 167));
        } else {
            params.put(oO0OOO0_2.oooOo0(new byte[]{}, 180), oO0OOO0_2.oooOo0(new byte[]{}, 38));
        }

        // Runs after the fixed entries, so a key shared with them ends up holding the config
        // value.
        putConfigParams(params);

        //透传版本信息给H5
        String sdkVersion = Helpers.formatPackageVersion(activity);
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 12), sdkVersion);
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 218), oO0OOO0_2.oooOo0(new byte[]{}, 249));
        String value;
        // Reads the sandbox flag at call time, so setSandbox must be called before starting the
        // payment to take effect.
        if (sandbox) {
            value = oooOo0.oooOo0(new byte[]{106, 65, 61, 61, 10}, 189);
        } else{
            value = oooOo0.oooOo0(new byte[]{68, 103, 61, 61, 10}, 62);
        }
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 56), value);

        // 透传extraMap中的附加参数
        Map<String, String> extraMap = payInfo.getExtraMap();
        // Skipped when the pay info has no extra map or the map lacks the checked key.
        if (extraMap != null && extraMap.containsKey(oO0OOO0_2.oooOo0(new byte[]{}, 127))) {
            String value1 = extraMap.get(oooOo0.oooOo0(new byte[]{}, 52));
            params.put(oO0OOO0_2.oooOo0(new byte[]{}, 55), value1);
        }

        payUrl = UrlHelpers.appendParams(oooOo0.oooOo0(new byte[]{}, 131), params);
        paying = true;
        LoginDispatcher.getInstance().openWebPage(activity, payUrl, 1);
        notifyPayStarted(activity.getApplicationContext());
    }

    /**
     * Returns without adding anything when no config is set, so the URL is built without these
     * values.
     */
    private void putConfigParams(Map<String, String> params) {
        if (params == null || config == null){
            return;
        }
        String token = config.getToken();
        params.put(oooOo0.oooOo0(new byte[]{}, 60), token);
        String openId = config.getOpenId();
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 19), openId);
        String cookie = config.getCookie();
        params.put(oooOo0.oooOo0(new byte[]{}, 226), cookie);
    }

    /**
     * Builds the map like startPay but also adds the mode as a decimal string (mode 2 becomes "2")
     * and passes nothing from the extra map.
     */
    public void startPayWithMode(Activity activity, VivoPayInfo payInfo,VivoPayCallback callback, int mode){
        resetState();
        payCallback = callback;
        this.payInfo = payInfo;
        PayReporter.reportPayInfo(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(oooOo0.oooOo0(new byte[]{}, 215), oO0OOO0_2.oooOo0(new byte[]{}, 19));
        String fuMode = String.valueOf(mode);
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 225), fuMode);
        String orderAmount = payInfo.getOrderAmount();
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 201), orderAmount);
        String productDesc = payInfo.getProductDesc();
        params.put(oooOo0.oooOo0(new byte[]{}, 189), productDesc);
        params.put(oooOo0.oooOo0(new byte[]{}, 34), oO0OOO0_2.oooOo0(new byte[]{}, 154));
        if (TextUtils.isEmpty(payInfo.getTransNo())){
            params.put(oO0OOO0_2.oooOo0(new byte[]{}, 50), oO0OOO0_2.oooOo0(new byte[]{}, 181));
        } else {
            params.put(oooOo0.oooOo0(new byte[]{}, 167), oO0OOO0_2.oooOo0(new byte[]{}, 228));
        }

        putConfigParams(params);

        //透传版本信息给H5
        String sdkVersion = Helpers.formatPackageVersion(activity);
        params.put(oooOo0.oooOo0(new byte[]{}, 140), sdkVersion);
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 10), oO0OOO0_2.oooOo0(new byte[]{}, 193));
        String value;
        if (sandbox) {
            value = oooOo0.oooOo0(new byte[]{}, 254);
        } else{
            value = oO0OOO0_2.oooOo0(new byte[]{}, 241);
        }
        params.put(oO0OOO0_2.oooOo0(new byte[]{}, 180), value);


        payUrl = UrlHelpers.appendParams(oooOo0.oooOo0(new byte[]{}, 196), params);
        paying = true;
        LoginDispatcher.getInstance().openWebPage(activity, payUrl, 1);
        notifyPayStarted(activity.getApplicationContext());
    }

    /**
     * Does nothing before a start call or after finishPay has reset the URL and pay info. Each
     * reopen raises the counter, so two calls leave it at 2.
     */
    public void resumePay(Activity activity){
        if (TextUtils.isEmpty(payUrl) || payInfo == null){
            return;
        }
        resumeCount++;
        LoginDispatcher.getInstance().openWebPage(activity, payUrl, 1);
    }

    /**
     * Ignored when no payment is active. It only stores the result, and a later call replaces an
     * earlier one; the callback runs in finishPay.
     */
    public void setPayResult(int code, String cpOrderNo, String transNo){
        if (payInfo == null || payCallback == null){
            return;
        }
        StringBuilder log = new StringBuilder();
        log.append(oO0OOO0_2.oooOo0(new byte[]{}, 153)).append(code)
                .append(oooOo0.oooOo0(new byte[]{}, 63)).append(cpOrderNo).append(oooOo0.oooOo0(new byte[]{}, 159)).append(transNo);
        LOG.d(oO0OOO0_2.oooOo0(new byte[]{}, 114), log.toString());
        resultInfo = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNo)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(code)
                .build();
    }

    /**
     * With resumeCount 2, the first two calls only decrement it and the third delivers the result.
     * Without a stored result, a code -1 result is built from the pay info's own transaction
     * number, order number and amount.
     */
    public void finishPay(Context context){
        if (resumeCount > 0){
            resumeCount--;
            return;
        }
        if (resultInfo == null){
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        // The callback, the report and the log all run before resetState, because they read
        // resultInfo and payInfo, which the reset clears.
        payCallback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        reportResult(context, resultInfo.getResultCode(), payInfo.getTransNo());
        StringBuilder log = new StringBuilder();
        log.append(oooOo0.oooOo0(new byte[]{}, 60)).append(resultInfo.getResultCode())
                .append(oO0OOO0_2.oooOo0(new byte[]{}, 166)).append(resultInfo.getTransNo());
        LOG.d(oooOo0.oooOo0(new byte[]{}, 78), log.toString());
        resetState();
    }

    /**
     * Sends three values: a fixed first entry, the result code as a string (for example "-1"), and
     * the transaction number.
     */
    private void reportResult(Context context, int resultCode, String transNo) {
        // 上报支付结果：结果码与交易流水号
        String[] values = new String[]{oooOo0.oooOo0(new byte[]{}, 119), String.valueOf(resultCode), transNo};
        PayReporter.reportEvent(context, oO0OOO0_2.oooOo0(new byte[]{}, 152), values);
    }

    /**
     * Only stores the flag.
     */
    public void setMissOrderHandlerRegistered(boolean registered) {
        this.missOrderHandlerRegistered = registered;
    }

    /**
     * Kept across payments because resetState does not clear it.
     */
    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }
}
