/*
 * Launches payment and user-center flows through an installed client app, using that app's version
 * code to decide whether to go on locally, send a jump command, or route through a client
 * activity. The entry methods startJumpFlow, pay and jumpToClientPay first clear per-request state
 * with resetState. They then store the activity, pay info, callback and payMode for later. Results
 * come back through finishPay and onPayStatusChanged, which either report failure to
 * UnionSdkManager or replay the stored request via dispatchPendingResult, and onActivityResumed
 * replays it when resumePending was set. The in-progress flags block a second jump or pay until
 * something clears them.
 */
package com.vivo.unionsdk.account;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.connect.PluginConnection;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PayLauncher {

    /**
     * Application context taken from the constructor argument, used for version lookups, toasts
     * and the package name.
     */
    private final Context appContext;
    /**
     * Activity of the current request; finishPay and dispatchPendingResult return early while it
     * is null, and resetState clears it.
     */
    private Activity activity;

    /**
     * Stored by pay and jumpToClientPay so that dispatchPendingResult can restart the same payment
     * or reportPayFailure can report it.
     */
    private VivoPayCallback payCallback;
    private VivoPayInfo payInfo;

    private int payMode = -1; // 0: jump flow, 1: pay, 2: pay through the client activity

    /**
     * While true, pay returns true at once. It is cleared by clearInProgress, by reportPayFailure
     * in mode 1, or by resetState when the version lookup yields zero or less.
     */
    private boolean payInProgress = false;
    /**
     * Only read when a mode 2 request is replayed.
     */
    private int requestCode = -1;
    private boolean jumpInProgress = false;
    /**
     * Set by onPayStatusChanged when the unpaid screen is still on top and consumed by
     * onActivityResumed; each entry method clears it.
     */
    private boolean resumePending = false;

    public PayLauncher(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The in-progress flags are reset only when the looked-up version code is zero or less;
     * otherwise they survive, so a guard set by an earlier request keeps blocking until it is
     * cleared elsewhere.
     */
    private void resetState() {
        payMode = -1;
        payInfo = null;
        payCallback = null;
        requestCode = -1;
        activity = null;
        if (Helpers.getAppVersionCode(appContext, ByteDecoderAlt.decode(new byte[] {}, 43)) <= 0) {
            payInProgress = false;
            jumpInProgress = false;
        }
    }

    /**
     * True only for a non-negative version code below 600 on a device passing the Helpers device
     * check. Example: code 450 on such a device gives true, code -1 gives false.
     */
    private boolean isLegacyVivoMobile() {
        int versionCode = Helpers.getAppVersionCode(appContext, ByteDecoderAlt.decode(new byte[] {}, 251));
        if (versionCode < 0) {
            return false;
        }
        return versionCode < 600 && Helpers.isVivoMobile();
    }

    public void clearInProgress() {
        jumpInProgress = false;
        payInProgress = false;
    }

    /**
     * Returns true when the caller should go on itself (already in progress, legacy case, or code
     * below 600 on the device), and false when finishPay handled a failure or a jump command was
     * sent. Example: code 700 passes both failure tests and sends the command, returning false.
     */
    public boolean startJumpFlow(Activity activity, int loginMode) {
        String logMessage = ByteDecoderAlt.decode(new byte[] {}, 12) + loginMode + ByteDecoderAlt.decode(new byte[] {}, 170) + activity;
        LOG.i(ByteDecoderAlt.decode(new byte[] {}, 20), logMessage);
        resetState();
        resumePending = false;
        if (jumpInProgress || isLegacyVivoMobile()) {
            return true;
        }
        jumpInProgress = true;
        payMode = 0;
        this.activity = activity;
        int versionCode = Helpers.getAppVersionCode(appContext, ByteDecoderAlt.decode(new byte[] {}, 208));
        String minVersionStr = ConfigManager.getInstance().getConfig(StringDecryptor.decrypt2(new byte[] {}, 73), "");
        boolean fallbackEnabled = Boolean.parseBoolean(ConfigManager.getInstance().getConfig(ByteDecoderAlt.decode(new byte[] {}, 117), ""));
        // minVersion stays -1 when the config is empty or not an integer, so the minimum-version
        // test below cannot fail for a non-negative code.
        int minVersion = -1;
        if (!TextUtils.isEmpty(minVersionStr)) {
            try {
                minVersion = Integer.parseInt(minVersionStr);
            } catch (Exception e) {
                LOG.e(ByteDecoderAlt.decode(new byte[] {}, 243), StringDecryptor.decrypt2(new byte[] {}, 75), e);
            }
        }
        // loginMode 0 needs code 9 or more and loginMode 2 needs 600 or more; activity is already
        // stored, so finishPay can jump back or report.
        if (versionCode < 0 || (loginMode == 0 && versionCode < 9) || (loginMode == 2 && versionCode < 600)) {
            finishPay(0, true);
            LOG.i(ByteDecoderAlt.decode(new byte[] {}, 244), ByteDecoderAlt.decode(new byte[] {}, 12));
            return false;
        }
        // Off the device, codes below 600 fail, and codes below the configured minimum fail only
        // when the fallback flag parses as true. Example: code 700, minimum 800, flag true fails;
        // with flag false it goes on to the jump command.
        if (!Helpers.isVivoMobile() && (versionCode < 600 || (versionCode < minVersion && fallbackEnabled))) {
            finishPay(0, true);
            LOG.i(ByteDecoderAlt.decode(new byte[] {}, 244), ByteDecoderAlt.decode(new byte[] {}, 12));
            return false;
        } else if (versionCode < 600) {
            LOG.i(StringDecryptor.decrypt2(new byte[] {}, 151), StringDecryptor.decrypt2(new byte[] {}, 93));
            return true;
        } else if (versionCode >= 600) {
            LOG.i(StringDecryptor.decrypt2(new byte[] {}, 231), ByteDecoderAlt.decode(new byte[] {}, 83));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Stores the activity before the check so that finishPay, run for codes below 3370, has an
     * activity to jump from or report with.
     */
    public boolean checkMinVersion(Activity activity) {
        this.activity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, ByteDecoderAlt.decode(new byte[] {}, 37));
        if (versionCode < 3370) {
            finishPay(0, true);
            return false;
        }
        return true;
    }

    /**
     * Each ability check passes a key to CommandClient.checkApkAbility and returns its answer
     * unchanged.
     */
    public boolean hasPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecryptor.decrypt2(new byte[] {}, 232));
    }

    public boolean hasSignAbility() {
        return CommandClient.getInstance().checkApkAbility(ByteDecoderAlt.decode(new byte[] {}, 241));
    }

    public boolean hasWithholdAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecryptor.decrypt2(new byte[] {}, 17));
    }

    public boolean isSecretarySupported() {
        return CommandClient.getInstance().checkApkAbility("secretary");
    }

    public boolean isCoolLightSupported() {
        return CommandClient.getInstance().checkApkAbility("coolLight");
    }

    public boolean isVibrateSupported() {
        return CommandClient.getInstance().checkApkAbility("vibrate");
    }

    /**
     * Replays the stored request only when onPayStatusChanged deferred it; resumePending is
     * cleared either way, so one resume replays at most once.
     */
    public void onActivityResumed() {
        String logMessage = ByteDecoderAlt.decode(new byte[] {}, 134) + payMode + StringDecryptor.decrypt2(new byte[] {}, 111) + resumePending;
        LOG.i(ByteDecoderAlt.decode(new byte[] {}, 180), logMessage);
        if (resumePending) {
            dispatchPendingResult();
        }
        resumePending = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Command type 25 with no extra data, sent under the calling activity's package name.
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    /**
     * Restarts the stored request by payMode: mode 0 opens the user center, 1 restarts pay, 2
     * restarts the mode-aware pay with requestCode. Any other mode only resets. Because state is
     * reset afterward, a second call finds activity null and just logs.
     */
    private void dispatchPendingResult() {
        String logMessage = ByteDecoderAlt.decode(new byte[] {}, 229) + payMode;
        LOG.i(StringDecryptor.decrypt2(new byte[] {}, 10), logMessage);
        if (activity == null) {
            LOG.e(ByteDecoderAlt.decode(new byte[] {}, 225), ByteDecoderAlt.decode(new byte[] {}, 12));
            return;
        }
        switch (payMode) {
            case 0:
                UnionSdkManager.getInstance().openUserCenter(activity);
                break;
            case 1:
                UnionSdkManager.getInstance().startPay(activity, payInfo, payCallback);
                break;
            case 2:
                UnionSdkManager.getInstance().startPayWithMode(activity, payInfo, payCallback, requestCode);
                break;
        }
        resetState();
    }

    /**
     * Follows the same steps as startJumpFlow, but for payments. The payMode parameter only picks
     * the version thresholds; the field is set to 1 either way.
     */
    public boolean pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payMode) {
        resetState();
        resumePending = false;
        // When canUseLegacyPay is true, the call ends before any state is stored.
        if (payInProgress || canUseLegacyPay(payMode)) {
            return true;
        }
        payInProgress = true;
        this.payMode = 1;
        this.activity = activity;
        this.payInfo = payInfo;
        this.payCallback = callback;
        int versionCode = Helpers.getAppVersionCode(appContext, StringDecryptor.decrypt2(new byte[] {}, 172));
        String minVersionStr = ConfigManager.getInstance().getConfig(StringDecryptor.decrypt2(new byte[] {}, 78), "");
        boolean fallbackEnabled = Boolean.parseBoolean(ConfigManager.getInstance().getConfig(ByteDecoderAlt.decode(new byte[] {}, 87), ""));
        int minVersion = -1;
        if (!TextUtils.isEmpty(minVersionStr)) {
            try {
                minVersion = Integer.parseInt(minVersionStr);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decrypt2(new byte[] {}, 183), ByteDecoderAlt.decode(new byte[] {}, 164), e);
            }
        }
        // Order-number payments need code 1800 or more and withhold payments 2110 or more.
        // Example: a non-empty order number with code 1500 fails here, though 1500 would pass the
        // later tests.
        if (payInfo != null && ((!TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800) || (payInfo.isWithHoldPay() && versionCode < 2110))) {
            finishPay(0, true);
            return false;
        } else if (versionCode < 0 || (payMode == 0 && versionCode < 9) || (payMode == 2 && versionCode < 600)) {
            finishPay(0, true);
            LOG.i(StringDecryptor.decrypt2(new byte[] {}, 42), StringDecryptor.decrypt2(new byte[] {}, 146));
            return false;
        } else if (!Helpers.isVivoMobile() && (versionCode < 600 || (versionCode < minVersion && fallbackEnabled))) {
            finishPay(0, true);
            LOG.i(StringDecryptor.decrypt2(new byte[] {}, 42), StringDecryptor.decrypt2(new byte[] {}, 146));
            return false;
        } else if (versionCode < 600) {
            LOG.i(ByteDecoderAlt.decode(new byte[] {}, 85), StringDecryptor.decrypt2(new byte[] {}, 179));
            return true;
        } else if (versionCode >= 600) {
            LOG.i(StringDecryptor.decrypt2(new byte[] {}, 230), StringDecryptor.decrypt2(new byte[] {}, 21));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Same pattern as checkMinVersion, with threshold 4200.
     */
    public boolean checkPayVersion(Activity activity) {
        this.activity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, StringDecryptor.decrypt2(new byte[] {}, 20));
        if (versionCode < 4200) {
            finishPay(0, true);
            return false;
        }
        return true;
    }

    public boolean isSupportedVersion(Context context) {
        // True for version code 5320 or above; nothing is stored.
        return Helpers.getAppVersionCode(context, StringDecryptor.decrypt2(new byte[] {}, 203)) >= 5320;
    }

    /**
     * Any one condition below sets jumpToClient. With a top activity available, the request is
     * stored as mode 2, the client activity is opened, and false is returned; otherwise it returns
     * true and stores nothing.
     */
    public boolean jumpToClientPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode, int payMode, boolean forceClientPay) {
        resetState();
        resumePending = false;
        boolean jumpToClient = false;
        int versionCode = Helpers.getAppVersionCode(appContext, ByteDecoderAlt.decode(new byte[] {}, 154));
        String logMessage = StringDecryptor.decrypt2(new byte[] {}, 16) + versionCode;
        LOG.i(ByteDecoderAlt.decode(new byte[] {}, 163), logMessage);
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800) {
            jumpToClient = true;
        }
        if (versionCode < 21) {
            jumpToClient = true;
        }
        if (versionCode < 600 && !Helpers.isVivoMobile()) {
            jumpToClient = true;
        }
        // Example: code 1200, forceClientPay true and no order number: only this test holds, so
        // the call routes to the client.
        if (forceClientPay && versionCode < 1500) {
            jumpToClient = true;
        }
        // The jump starts from the current top activity, while the stored activity is the one
        // passed in, which dispatchPendingResult later uses.
        Activity topActivity = UnionSdkManager.getInstance().getTopActivity();
        if (jumpToClient && topActivity != null) {
            this.payMode = 2;
            this.activity = activity;
            this.payInfo = payInfo;
            this.payCallback = callback;
            this.requestCode = requestCode;
            HashMap<String, String> fallbackParams = new HashMap<>();
            fallbackParams.put(ByteDecoderAlt.decode(new byte[] {}, 191), String.valueOf(26));
            fallbackParams.put(StringDecryptor.decrypt2(new byte[] {}, 72), String.valueOf(true));
            String fallbackUrl = UrlHelpers.appendParams(ByteDecoderAlt.decode(new byte[] {}, 88), fallbackParams);
            JumpUtils.jumpToClientActivity(topActivity, fallbackUrl, appContext.getPackageName(), null);
            return false;
        }
        String logMessage2 = StringDecryptor.decrypt2(new byte[] {}, 132) + jumpToClient + StringDecryptor.decrypt2(new byte[] {}, 1) + topActivity;
        LOG.w(ByteDecoderAlt.decode(new byte[] {}, 218), logMessage2);
        return true;
    }

    /**
     * Result codes 0 and 101 on a live activity open the client activity with forceBackToClient in
     * the URL params. Any other code, or a finishing activity, is resolved here: failure is
     * reported when forceBackToClient is true, otherwise the stored request is replayed. Example:
     * finishPay(0, true) on a live activity opens the client.
     */
    public void finishPay(int resultCode, boolean forceBackToClient) {
        if (activity == null) {
            LOG.e(ByteDecoderAlt.decode(new byte[] {}, 195), ByteDecoderAlt.decode(new byte[] {}, 211));
            return;
        }
        boolean isFinishing;
        isFinishing = activity.isFinishing();
        String logMessage = StringDecryptor.decrypt2(new byte[] {}, 141) + resultCode + ByteDecoderAlt.decode(new byte[] {}, 87) + forceBackToClient + ByteDecoderAlt.decode(new byte[] {}, 241) + payMode + StringDecryptor.decrypt2(new byte[] {}, 45) + isFinishing;
        LOG.i(StringDecryptor.decrypt2(new byte[] {}, 106), logMessage);
        if (isFinishing || !(resultCode == 0 || resultCode == 101)) {
            if (forceBackToClient) {
                reportPayFailure();
            } else {
                dispatchPendingResult();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 90), String.valueOf(26));
        params.put(StringDecryptor.decrypt2(new byte[] {}, 111), String.valueOf(forceBackToClient));
        String paramsUrl = UrlHelpers.appendParams(StringDecryptor.decrypt2(new byte[] {}, 76), params);
        JumpUtils.jumpToClientActivity(activity, paramsUrl, appContext.getPackageName(), null);
    }

    /**
     * When the unpaid screen is not on top, the result is resolved at once, and the last pay time
     * is recorded only when backToClient is false. When it is on top, a replay happens now only in
     * a PluginConnection state, and resumePending is set; after such a replay activity is already
     * null, so the resumed retry only logs.
     */
    public void onPayStatusChanged(boolean isUnPayAtTopActivity, boolean backToClient, int resultCode) {
        String logMessage = StringDecryptor.decrypt2(new byte[] {}, 164) + isUnPayAtTopActivity + ByteDecoderAlt.decode(new byte[] {}, 47) + backToClient + StringDecryptor.decrypt2(new byte[] {}, 75) + resultCode;
        LOG.i(ByteDecoderAlt.decode(new byte[] {}, 182), logMessage);
        if (!isUnPayAtTopActivity) {
            if (backToClient) {
                reportPayFailure();
            } else {
                dispatchPendingResult();
            }
            if (!backToClient) {
                ConfigStore.getInstance(appContext).setLastPayTime(System.currentTimeMillis());
            }
        } else {
            if (UnionSdkManager.getInstance().getCurrentState() instanceof PluginConnection) {
                dispatchPendingResult();
            }
            resumePending = true;
        }
    }

    /**
     * Mode 0 is reported as a login cancel, modes 1 and 2 as result -1 built from the stored pay
     * info. Only modes 0 and 1 clear an in-progress flag. A toast follows in each of these modes,
     * then all request state is reset.
     */
    private void reportPayFailure() {
        switch (payMode) {
            case 0:
                UnionSdkManager.getInstance().onLoginCancel(StringDecryptor.decrypt2(new byte[] {}, 66));
                jumpInProgress = false;
                Toast.makeText(appContext, StringDecryptor.decrypt2(new byte[] {}, 35), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                payInProgress = false;
                Toast.makeText(appContext, ByteDecoderAlt.decode(new byte[] {}, 96), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                Toast.makeText(appContext, ByteDecoderAlt.decode(new byte[] {}, 213), Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    /**
     * True only for payMode 0 with a code from 9 up to 599 on the device. Example: code 300 gives
     * true, so pay returns true without storing the request.
     */
    private boolean canUseLegacyPay(int payMode) {
        int versionCode = Helpers.getAppVersionCode(appContext, ByteDecoderAlt.decode(new byte[] {}, 92));
        if (versionCode < 0) {
            return false;
        }
        return payMode == 0 && versionCode < 600 && versionCode >= 9 && Helpers.isVivoMobile();
    }

}
