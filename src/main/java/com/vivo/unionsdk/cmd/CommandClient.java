/*
 * Singleton endpoint of the command bus to the game-service app. init keeps the application
 * context and registers a PayCallback and a ResultCodeCallback by their command keys, and
 * onInvokerChanged swaps in the current connection. Outgoing commands go through that connection's
 * AIDL service; an unbound PluginConnection is handed the command to send after binding. Incoming
 * commands are routed by key: the handler first takes the JSON parameters and then runs with the
 * stored context, so init must come before any command arrives.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCodeCallback;
import com.vivo.unionsdk.connect.Connection;
import com.vivo.unionsdk.connect.PluginConnection;
import com.vivo.unionsdk.utils.LOG;

/**
 * The library's end of the command bus to the game-service app: sends commands through the current
 * connection and hands the commands coming back to the {@link Callback} registered for their key.
 */
public class CommandClient {

    private static final CommandClient instance = new CommandClient();

    private Context context;
    private Connection invoker;
    /**
     * One handler per key; registering a second callback with the same key replaces the first.
     */
    private final SparseArray<Callback> callbacks = new SparseArray<>();

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        register(new PayCallback());
        register(new ResultCodeCallback());
    }

    private void register(Callback callback) {
        callbacks.put(callback.getCommandKey(), callback);
    }

    public void onInvokerChanged(Connection connection) {
        this.invoker = connection;
    }

    /**
     * Null for a null or non-plugin connection, and whatever getService returns for a plugin
     * connection that is not bound.
     */
    private ExecuteServiceAIDL service() {
        return invoker instanceof PluginConnection ? ((PluginConnection) invoker).getService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        ExecuteServiceAIDL service = service();
        if (service == null) {
            if (invoker instanceof PluginConnection) {
                // not bound (any more): bind again, the command goes out once connected
                ((PluginConnection) invoker).sendCommand(command);
            } else {
                LOG.w("CommandClient", "no game-service connection, dropped " + command);
            }
            return;
        }
        try {
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
        } catch (RemoteException e) {
            LOG.e("CommandClient", "send failed " + command, e);
        }
    }

    /**
     * False both when nothing is connected and when the remote call fails, so false does not prove
     * the app lacks the ability.
     */
    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    public void onReceiveServerCommand(int commandKey, String message, boolean success) {
        Callback callback = callbacks.get(commandKey);
        if (callback == null) {
            LOG.w("CommandClient", "no handler for command " + commandKey);
            return;
        }
        try {
            // setParams clears the old parameters before parsing, so bad JSON leaves the handler
            // empty and doExec is skipped. Values are kept as strings, for example {"code":0}
            // gives "0".
            callback.setParams(message);
        } catch (Exception e) {
            LOG.e("CommandClient", "bad command " + commandKey + ": " + message, e);
            return;
        }
        callback.doExec(context, success);
    }
}
