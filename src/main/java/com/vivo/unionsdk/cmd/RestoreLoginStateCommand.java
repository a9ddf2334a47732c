package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.report.PluginInfo;

/**
 * Hands the saved login (and the main account of a sub account) back to a reconnected game-service app.
 */
public class RestoreLoginStateCommand extends BaseCommand {

    public RestoreLoginStateCommand() {
        super(29);
    }

    public void setCommandPrams(PluginInfo account) {
        putParams(account.toMap());
    }

    public void addParentParam(PluginInfo parent) {
        params.put("parent", parent.resolveName());
    }
}
