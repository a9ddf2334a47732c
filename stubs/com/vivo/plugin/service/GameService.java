// Stands in for the game-service app's binder service (com.vivo.plugin.aidl.*): it keeps what the library
// registers and sends, and answers only with what a test sets; pay stays unpaid unless a test sets it paid.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameService extends Service {

    private static final Set<String> abilities = new HashSet<>();
    private static final List<String> commands = new ArrayList<>();
    private static String[] account;
    private static boolean paid;
    private static IClient client;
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
            client = iClient;
        }

        @Override
        public void registerProcessDeath(IBinder token, String packageName) {
        }

        @Override
        public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) {
            commands.add(commandKey + ":" + jsonArg);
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
        commands.clear();
        account = null;
        paid = false;
        client = null;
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

    /** The login page's answer to the registered account callback: the account set, else a cancel. */
    public static void answerLogin() throws RemoteException {
        if (accountCallBack == null) {
            return;
        }
        if (account == null) {
            accountCallBack.loginCancel();
        } else {
            accountCallBack.loginResult(account[0], account[1], account[2]);
        }
    }

    /** The pay page's answer for an order to the registered pay callbacks, with the code a test gives. */
    public static void answerPay(String orderNo, String code) throws RemoteException {
        if (payCallBack != null) {
            payCallBack.payResult(orderNo, paid, code, null, null);
        }
        if (singlePayCallBack != null) {
            singlePayCallBack.payResult(orderNo, paid, code, null, null);
        }
    }

    public static void setAbility(String ability, boolean able) {
        if (able) {
            abilities.add(ability);
        } else {
            abilities.remove(ability);
        }
    }

    /** Commands received (the login and pay pages are opened by jump commands), as "key:json". */
    public static List<String> commands() {
        return commands;
    }

    /** Sends a command back to the registered client, as the app does (for instance a login state). */
    public static void sendToClient(int commandKey, String message) throws RemoteException {
        if (client != null) {
            client.doCommandCallback(commandKey, message);
        }
    }
}
