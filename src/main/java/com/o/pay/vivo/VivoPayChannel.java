/*
 * Adapts the vivo union SDK to the BasePay payment interface: init, pay and its finish, activity
 * results, intents, pause and resume, and user game reports all enter here and run in native
 * methods. Per-instance state is public: the current order, flags, a retry count, a TaskRunner and
 * a one-thread scheduler. The Runnables and callbacks in this package receive this channel when
 * they are built. ProgressHelper reads the current order when it is constructed, so payOrder must
 * be set first.
 */
package com.o.pay.vivo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util.i6vv;

import com.pay.base.BasePay;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.callback.RequestCallback;
import app.dialog.config.DialogConfig;
import app.dialog.config.GameSdkHelper;
import app.model.Payload;
import app.model.ServiceConfig;
import app.popup.hook.LoginTipDialog;
import app.popup.hook.TaskRunner;
import app.core.dialog.channel.listener.LoginListener;
import app.sdk.lifecycle.SdkCore;

public class VivoPayChannel extends BasePay {
    public final int channelId = 107;
    public final int maxRetry = 3;
    public final String configKey = StringDecryptor
            .decrypt2(new byte[] {}, 244);
    public final String configName = ByteDecoderAlt.decode(new byte[] {}, 104);
    /**
     * Both flags start as false until something assigns them.
     */
    public boolean sdkReady;
    public boolean paying;
    public LoginTipDialog payHandler;

    {
        StringDecryptor.decrypt2(new byte[] {}, 139);
    }

    /**
     * Boxed Boolean that starts at false; unboxing it throws NullPointerException only if null is
     * assigned later.
     */
    public Boolean payFlag = false;
    /**
     * Stays null until an order is assigned; building a ProgressHelper before then throws
     * NullPointerException at payOrder.getAmount().
     */
    public DialogConfig payOrder = null;
    public int retryCount = 0;
    public TaskRunner callbackHolder = new TaskRunner();
    /**
     * Single-thread pool, so tasks scheduled here run one at a time and never overlap each other.
     */
    public java.util.concurrent.ScheduledExecutorService scheduler = java.util.concurrent.Executors
            .newScheduledThreadPool(1);

    static {
        // Runs once when the class is initialized, with this class's number, before any
        // constructor or method of VivoPayChannel executes.
        i6vv.classes2Init0(654);
    }

    public final native void O0OOo();

    public native void O0OOooOO(String orderId, int state);

    public final native void O0Oo0OO();

    public final native void O0oooo(boolean success, int code);

    public final native void OOOOO0OO();

    public final native String OOOo0o(Context ctx);

    public final native String OOOoo();

    public final native void OOoO(String msg);

    public final native void OooO0O();

    public final native void oOoooo();

    public final native void oo0O0o0();

    public final native String oo0ooO0();

    public final native void ooO0O0O0();

    public final native void ooOo0OO();

    public final native void oooOoo();

    public final native boolean oooooOO(Context ctx);

    /**
     * Inner class, so each instance belongs to one VivoPayChannel and reads that channel's
     * payOrder and OOOoo result during construction.
     */
    public class ProgressHelper {
        public ProgressDialog dialog;
        /**
         * Translated once, through the GameSdkHelper singleton, when the helper is created.
         */
        public String title = GameSdkHelper.getInstance()
                .translate(ByteDecoderAlt.decode(new byte[] {}, 61));
        public String orderInfo;
        public String amountValue;
        public String extra;

        static {
            i6vv.classes2Init0(656);
        }

        public ProgressHelper() {
            GameSdkHelper.getInstance()
                    .translate(StringDecryptor.decrypt2(new byte[] {}, 81));
            amountValue = GameSdkHelper.getInstance()
                    .translate(StringDecryptor.decrypt2(new byte[] {}, 254));
            // Truncate overly long order text
            if ((orderInfo = OOOoo()).length() >= 64) {
                orderInfo = orderInfo.substring(0, 60);
            }
            // The parsed value is discarded, but a non-numeric result from oO0OOO0 makes the
            // constructor throw NumberFormatException.
            Double.parseDouble(oO0OOO0(payOrder.getAmount()));
            String amountString = "" + payOrder.getAmount();
            payOrder.getProductName();
            payOrder.getProductName();
            extra = null;
        }

        public final native String oO0OOO0(int amount);

        public native void O0O();
    }

    @Override
    public native void reportUserGameInfo(String event, String roleId, int level,
            String serverName, String sessionId, String serverId, int power, int required,
            String timestamp);

    @Override
    public native int getPayType();

    @Override
    public native int getPayAttribute();

    @Override
    public native boolean init(Context context);

    @Override
    public native void pay(Activity activity, final DialogConfig dialogConfig);

    @Override
    public native void onPayFinish(final DialogConfig dialogConfig);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native String getFeeInfoFileName();

    /**
     * Each listener below is an anonymous class created per channel instance, with its own static
     * initialization number and native methods.
     */
    public SdkCore.ResultListener channelCallback = new SdkCore.ResultListener() {
        static {
            i6vv.classes2Init0(211);
        }

        @Override
        public native void onResult(int code);
    };

    public LoginListener exitCallback = new LoginListener() {
        static {
            i6vv.classes2Init0(395);
        }

        @Override
        public native void oO0OOO0();

        @Override
        public native void oooOo0();
    };

    /**
     * Receives the vivo payment outcome as a status code together with the OrderResultInfo for
     * that order.
     */
    public VivoPayCallback payCallback = new VivoPayCallback() {
        static {
            i6vv.classes2Init0(52);
        }

        @Override
        public native void onVivoPayResult(int status, OrderResultInfo orderInfo);
    };

    /**
     * Receives a ServiceConfig and a Payload in a single native callback.
     */
    public RequestCallback bindCallback = new RequestCallback() {
        static {
            i6vv.classes2Init0(500);
        }

        @Override
        public native void oooOo0(ServiceConfig config, Payload payload);
    };
}
