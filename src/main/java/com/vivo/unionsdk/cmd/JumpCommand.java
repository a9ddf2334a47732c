package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Asks the game-service app to open one of its pages (login, pay, exit...) over the given activity.
 */
public class JumpCommand extends BaseCommand {

    public JumpCommand(Activity activity, int jumpType, Map<String, String> values) {
        super(26);
        putParams(values);
        params.put("jumpType", String.valueOf(jumpType));
        params.put("orientation", String.valueOf(activity.getResources().getConfiguration().orientation));
    }
}
