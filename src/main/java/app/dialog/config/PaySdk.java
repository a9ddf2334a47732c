/*
 * A payment front end built on AdRegistry and reached through a static getInstance. It takes
 * orders through nine orderPay overloads, receives application and activity lifecycle events, and
 * answers queries about unshipped orders, certification, the market, more-games and the exit game.
 * Its behaviour lives in native methods. The Java side keeps per-instance order state in a few
 * private fields. Nested listener, thread and runnable classes capture a PaySdk, dialog, config or
 * order id for later callbacks. LatchRunnable and OrderLatchRunnable pass strings between threads
 * through a caller-owned array and CountDownLatch.
 */
package app.dialog.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.i6vv;
import android.view.View;

import app.ads.vivo.registry.AdRegistry;
import app.callback.RequestCallback;
import app.callback.ResultListener;
import app.model.Payload;
import app.model.ServiceConfig;

import com.pay.base.BasePay;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PaySdk extends AdRegistry {
    /**
     * Starts true for every new PaySdk. Because it is private, only this class and its nested
     * classes can reach it.
     */
    private boolean loading = true;
    /**
     * Outer map starts empty, not null. putPayMap takes the same key and inner-map pair.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    /**
     * Starts null. setUnshippedCallback is the public method whose parameter has this field's
     * type.
     */
    private UnshippedCallback unshippedCallback = null;
    /**
     * Starts as an empty map, so a read before any order data is stored sees no entries rather
     * than null.
     */
    private HashMap<String, String> tempOrderInfo = new HashMap<>();
    /**
     * Unlike tempOrderInfo, this starts null, so a reader has to tell an unset value apart from an
     * empty map.
     */
    private HashMap<String, String> payGiftParams = null;
    /**
     * Has no initializer, so it is null until assigned. getPayParams returns this same
     * DialogConfig type.
     */
    private DialogConfig payParams;

    static {
        i6vv.classes2Init0(969);
    }

    private native void refreshState();
    public native void showPayFailDialog(Context context, DialogConfig dialogConfig);
    /**
     * Takes the first eight arguments of the ten-argument orderPay, from product id through extra,
     * and returns them as a string map.
     */
    private native HashMap<String, String> buildPayParams(String productId, int price, int count, String productName, String description, int payType, String orderId, String extra);
    /**
     * Takes the same eight values plus callback data, a params map of the type buildPayParams
     * returns, and a retry flag.
     */
    private native void startPay(String productId, int price, int count, String productName, String description, int payType, String orderId, String extra, String callbackData, HashMap<String, String> params, boolean retry);
    /**
     * Takes the same Map<String, Object> type as the public orderPay(Map) overload, plus two
     * strings, and returns one string.
     */
    private native String signParams(Map<String, Object> params, String key, String extra);

    public native HashMap<String, String> getPayGiftParam(String productId, boolean gift);
    public native void getUnshippedOrderListInThread();
    public native String consumeOrderLocked(String orderId);
    public native void checkAndReportPayOnAccount(String account);
    /**
     * First of nine orderPay overloads. They differ only in which order fields the caller passes,
     * from a bare product id up to the ten-argument form.
     */
    public native void orderPay(String productId, String extra);
    public native void orderPay(int payType, HashMap<String, String> params);
    public native void orderPay(String productId, int price, String productName);
    public native HashMap<String, String> getOrderTempInfo();
    public native void clearOrderTempInfo();
    public native void checkOrderId(String orderId);
    public native int getDefaultPayType();
    public native ProductCatalog getDefaultFeeInfo();
    /**
     * Returns a ProductCatalog for an int pay method. getDefaultPayType returns an int of the same
     * kind, and getDefaultFeeInfo takes no argument.
     */
    public native ProductCatalog getFeeInfo(int payMethod);
    public native void orderPay(Map<String, Object> params);
    public native void orderPay(String productId, int price, int count, String productName);
    public native void orderPay(String productId, int price, int count, String productName, String description);
    /**
     * Widest overload: product id, price, count, name, description, pay type, order id, extra,
     * callback data and user data, in that order.
     */
    public native void orderPay(String productId, int price, int count, String productName, String description, int payType, String orderId, String extra, String callbackData, String userData);
    public native void payWithType(String productId, int payType);
    public native void orderPay(String productId, int price);
    public native void orderPay(String productId);
    public native void putPayMap(String key, HashMap<String, String> payMap);
    public native void queryAliPaySubResult(ResultListener listener);
    public native void queryAliPaySubResult(String orderId, ResultListener listener);
    /**
     * Each activity-prefixed method takes the Activity. The new-intent and activity-result
     * variants also take the same extra arguments Android passes to its callbacks of those names.
     */
    public native void activityOnCreate(Activity activity);
    public native void activityOnStart(Activity activity);
    public native void activityOnResume(Activity activity);
    public native void activityOnPause(Activity activity);
    public native void activityOnDestroy(Activity activity);
    public native void activityOnNewIntent(Activity activity, Intent intent);
    public native void setTradeIdListener(GameSdkHelper.PayFailListener listener);
    public native void TJChargeResult(String result);
    public native void TjPayCharge(HashMap<String, String> params, String orderId, int amount, String channel, int payType);
    public native void addPayResultCallback(GameSdkHelper.PayResultListener listener);
    public native void addPaySubResultCallback(GameSdkHelper.SubResultCallback callback);
    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    /**
     * Static and native. No constructor is declared, so Java's implicit no-argument one also
     * exists.
     */
    public static native PaySdk getInstance();
    public native void init(Context context);
    /**
     * Receives the Application and base Context, the same pair PayServiceImpl.onAppAttach is
     * given.
     */
    public native void applicationAttachBaseContext(Application application, Context base);
    public native void applicationOnCreate(Application application);
    public native boolean isExitGame();
    public native void setOpenExitGameCallback(Runnable callback);
    public native void setGameExitCallback(Runnable callback);
    /**
     * Order id, then pay type, result and amount as ints. The amount has the same int type as the
     * orderPay price arguments.
     */
    public native void reportPayResult(String orderId, int payType, int result, int amount);
    public native String getUnshippedOrderList();
    public native void setUnshippedCallback(UnshippedCallback callback);
    public native void setCCertificationListener(GameSdkHelper.CertificationListener listener);
    public native void openCertification(GameSdkHelper.CertificationListener listener);
    public native boolean isCertificationed();
    public native void showApproveCommonDialog();
    public native boolean openAppraise();
    public native boolean openMarket(String packageName);
    public native void setvivoPrivilegeGame(Runnable runnable);
    public native void openExitGame();
    public native boolean isMoreGame();
    public native void openMoreGame();
    public native int getMarketType();
    public native int getPayOperator();

    public native DialogConfig getPayParams();

    /**
     * Stores its PaySdk in a final field so that the native onPayStart and onPayFailed can reach
     * the instance.
     */
    public static class TradeIdCallback implements GameSdkHelper.PayFailListener {
        public final PaySdk paySdk;

        static {
            i6vv.classes2Init0(384);
        }

        public TradeIdCallback(PaySdk paySdk) {
            this.paySdk = paySdk;
        }

        /**
         * Receives the DialogConfig for the payment being started. onPayFailed below takes no
         * arguments.
         */
        @Override
        public native void onPayStart(app.dialog.config.DialogConfig dialogConfig);

        @Override
        public native void onPayFailed();

    }

    /**
     * Implements the order-result callback and keeps the PaySdk it was built with.
     */
    public static class TradeCallback implements GameSdkHelper.OrderResultCallback {
        public final PaySdk paySdk;

        static {
            i6vv.classes2Init0(288);
        }

        public TradeCallback(PaySdk paySdk) {
            this.paySdk = paySdk;
        }

        @Override
        public native void onOrderResult(app.dialog.config.DialogConfig dialogConfig);
    }

    /**
     * Gets two kinds of callback: one carrying a BasePay, and one carrying the DialogConfig of a
     * finished payment.
     */
    public static class PayResultCallback implements GameSdkHelper.PayResultListener {
        public final PaySdk paySdk;

        static {
            i6vv.classes2Init0(751);
        }

        public PayResultCallback(PaySdk paySdk) {
            this.paySdk = paySdk;
        }

        @Override
        public native void onPayProduct(BasePay pay);

        @Override
        public native void onPayResult(app.dialog.config.DialogConfig dialogConfig);
    }

    public static class ResultCallbackImpl implements UnshippedCallback {

        static {
            i6vv.classes2Init0(364);
        }

        /**
         * The PaySdk argument is accepted but not stored, so onResult has no field through which
         * to reach an instance.
         */
        public ResultCallbackImpl(PaySdk paySdk) {
        }

        @Override
        public native void onResult(int code, String message);

    }

    /**
     * Carries one order id onto its own thread. Both fields are final and set before start(), so
     * run() sees their values.
     */
    public static class PayThread extends Thread {
        public final PaySdk paySdk;
        public final String orderId;

        static {
            i6vv.classes2Init0(867);
        }

        public PayThread(PaySdk paySdk, String orderId) {
            this.paySdk = paySdk;
            this.orderId = orderId;
        }

        @Override
        public native void run();

    }

    /**
     * Result hook with an int code and a message string. ResultCallbackImpl is the nested
     * implementation.
     */
    public interface UnshippedCallback {
        void onResult(int code, String message);
    }

    public static class CallbackRunnable implements Runnable {
        public final PaySdk paySdk;

        static {
            i6vv.classes2Init0(498);
        }

        public CallbackRunnable(PaySdk paySdk) {
            this.paySdk = paySdk;
        }

        @Override
        public native void run();
    }

    public static class PayMapThread extends Thread {
        public final String orderId;
        /**
         * A raw HashMap, so the compiler does not check the types of its keys or values.
         */
        public final HashMap payMap;

        static {
            i6vv.classes2Init0(911);
        }

        /**
         * The PaySdk argument is dropped; only the order id and map are kept.
         */
        public PayMapThread(PaySdk paySdk, String orderId, HashMap payMap) {
            this.orderId = orderId;
            this.payMap = payMap;
        }

        @Override
        public native void run();

    }

    /**
     * Holds the same four values as PayClickListener. Which of the two is attached to a view
     * decides which native onClick runs.
     */
    public static class PayButtonClick implements View.OnClickListener {
        public final PaySdk paySdk;
        public final PayDialog payDialog;
        public final DialogConfig dialogConfig;
        public final String orderId;

        static {
            i6vv.classes2Init0(144);
        }

        public PayButtonClick(PaySdk paySdk, PayDialog payDialog, DialogConfig dialogConfig, String orderId) {
            this.paySdk = paySdk;
            this.payDialog = payDialog;
            this.dialogConfig = dialogConfig;
            this.orderId = orderId;
        }

        @Override
        public native void onClick(View view);

    }

    public static class PayCallback implements RequestCallback {

        static {
            i6vv.classes2Init0(894);
        }

        /**
         * Keeps nothing from its PaySdk argument, so onRequest works only from the ServiceConfig
         * and Payload it is given.
         */
        public PayCallback(PaySdk paySdk) {
        }

        @Override
        public native void onRequest(ServiceConfig config, Payload payload);

    }

    public static class PayClickListener implements View.OnClickListener {
        public final PaySdk paySdk;
        public final PayDialog payDialog;
        public final DialogConfig dialogConfig;
        public final String orderId;

        static {
            i6vv.classes2Init0(241);
        }

        public PayClickListener(PaySdk paySdk, PayDialog payDialog, DialogConfig dialogConfig, String orderId) {
            this.paySdk = paySdk;
            this.payDialog = payDialog;
            this.dialogConfig = dialogConfig;
            this.orderId = orderId;
        }

        @Override
        public native void onClick(View view);

    }

    public static class RunnableWrapper implements Runnable {
        public final Runnable task;

        static {
            i6vv.classes2Init0(331);
        }

        /**
         * Keeps only the task. The PaySdk argument is not stored.
         */
        public RunnableWrapper(PaySdk paySdk, Runnable task) {
            this.task = task;
        }

        @Override
        public native void run();

    }

    public static class InitRunnable implements Runnable {

        static {
            i6vv.classes2Init0(45);
        }

        /**
         * Stores no state, so its run() starts with nothing captured from the constructor.
         */
        public InitRunnable(PaySdk paySdk) {
        }

        @Override
        public native void run();

    }

    /**
     * Like PayClickListener, but without an order id: it holds only the PaySdk, config and dialog.
     */
    public static class OrderClickListener implements View.OnClickListener {
        public final PaySdk paySdk;
        public final DialogConfig dialogConfig;
        public final PayDialog payDialog;

        static {
            i6vv.classes2Init0(381);
        }

        public OrderClickListener(PaySdk paySdk, DialogConfig dialogConfig, PayDialog payDialog) {
            this.paySdk = paySdk;
            this.dialogConfig = dialogConfig;
            this.payDialog = payDialog;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Shares the caller's String array and CountDownLatch. The array reference is final but its
     * elements can be written, and a thread waiting in latch.await() stays blocked until the count
     * reaches zero.
     */
    public static class LatchRunnable implements Runnable {
        public final String[] results;
        public final CountDownLatch latch;

        static {
            i6vv.classes2Init0(835);
        }

        public LatchRunnable(PaySdk paySdk, String[] results, CountDownLatch latch) {
            this.results = results;
            this.latch = latch;
        }

        @Override
        public native void run();
    }

    /**
     * Same handoff as LatchRunnable, with an added order id for run() to work on.
     */
    public static class OrderLatchRunnable implements Runnable {
        public final String orderId;
        public final String[] results;
        public final CountDownLatch latch;

        static {
            i6vv.classes2Init0(317);
        }

        public OrderLatchRunnable(PaySdk paySdk, String orderId, String[] results, CountDownLatch latch) {
            this.orderId = orderId;
            this.results = results;
            this.latch = latch;
        }

        @Override
        public native void run();
    }


}
