package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

/**
 * Asks the game-service app to check the paid app with the server; the answer comes back as a result code.
 */
public class ReportRequest extends BaseCommand {

    public ReportRequest() {
        super(50201);
    }

    public void setParams(HashMap<String, String> values) {
        putParams(values);
    }
}
