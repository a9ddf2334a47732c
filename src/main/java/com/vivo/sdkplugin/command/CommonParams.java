package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the game-service app for the order of the paid app, with the authentication parameters.
 */
public class CommonParams extends BaseCommand {

    public CommonParams() {
        super(50200);
    }

    public void fillFrom(Map<String, String> values) {
        putParams(values);
    }
}
