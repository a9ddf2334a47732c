// Stands in for the game-service app's binder service (com.vivo.plugin.aidl.*): it keeps what the library
// registers and sends, and answers only a command it received: a login with the account a test sets, a pay
// about the order in that pay command, unpaid unless a test sets it paid.
package com.vivo.plugin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameService extends Service {

    private static final Set<String> abilities = new HashSet<>();
    private static final List<String> unanswered = new ArrayList<>();
    private static String[] account;
    private static boolean paid;
    private static IAccountCallBack accountCallBack;
    private static IPayAndRechargeCallBack payCallBack;
    private static ISinglePayCallBack singlePayCallBack;

    private static final ExecuteServiceAIDL.Stub binder = new ExecuteServiceAIDL.Stub() {
        @Override
        public void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay,
                                     int orientation, ISinglePayCallBack singlePay) {
            accountCallBack = account;
            payCallBack = pay;
            singlePayCallBack = singlePay;
        }

        @Override
        public void registerClient(IClient iClient, String packageName, int clientVersion, int clientType,
                                   int sdkVersion) {
        }

        @Override
        public void registerProcessDeath(IBinder token, String packageName) {
        }

        @Override
        public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) {
            unanswered.add(commandKey + ":" + jsonArg);
        }

        @Override
        public boolean checkApkAbility(String ability, String packageName, String extra) {
            return abilities.contains(ability);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The binder a test installs for the service's component. */
    public static ExecuteServiceAIDL.Stub binder() {
        return binder;
    }

    /** Forgets everything tests set and the library registered. */
    public static void reset() {
        abilities.clear();
        unanswered.clear();
        account = null;
        paid = false;
        accountCallBack = null;
        payCallBack = null;
        singlePayCallBack = null;
    }

    /** The account a login answers with; none: the login is cancelled. */
    public static void setAccount(String openId, String accountName, String showAccountName) {
        account = new String[]{openId, accountName, showAccountName};
    }

    /** Pay answers unpaid unless a test sets it paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Takes the oldest command received and not yet answered with this key whose JSON holds the part. */
    private static String take(String prefix, String part) {
        for (String command : unanswered) {
            if (command.startsWith(prefix) && command.contains(part)) {
                unanswered.remove(command);
                return command.substring(prefix.length());
            }
        }
        return null;
    }

    /**
     * The login page's answer to a login command received (key 21): the account set, else a cancel.
     * Returns false when no login command waits for an answer.
     */
    public static boolean answerLogin() throws RemoteException {
        if (accountCallBack == null || take("21:", "") == null) {
            return false;
        }
        if (account == null) {
            accountCallBack.loginCancel();
        } else {
            accountCallBack.loginResult(account[0], account[1], account[2]);
        }
        return true;
    }

    /**
     * The pay page's answer to a pay command received (a jump command, key 26, carrying an order), about
     * the order in it: paid with code "0" when a test set it paid, else unpaid with no code.
     * Returns the order answered, or null when no pay command waits for an answer.
     */
    public static String answerPay() throws Exception {
        String json = take("26:", "\"cpOrderNumber\"");
        if (json == null) {
            return null;
        }
        JSONObject order = new JSONObject(json);
        String orderNo = order.optString("transNo", order.optString("cpOrderNumber"));
        String code = paid ? "0" : null;
        if (payCallBack != null) {
            payCallBack.payResult(orderNo, paid, code, null, null);
        } else if (singlePayCallBack != null) {
            singlePayCallBack.payResult(orderNo, paid, code, null, null);
        }
        return orderNo;
    }

    public static void setAbility(String ability, boolean able) {
        if (able) {
            abilities.add(ability);
        } else {
            abilities.remove(ability);
        }
    }
}
