package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Handles a command the game-service app sends back, by its key.
 */
public abstract class Callback extends BaseCommand {

    protected Callback(int commandKey) {
        super(commandKey);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /** Takes the parameters of a received command. */
    public void setParams(String json) throws Exception {
        params.clear();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, object.optString(key));
        }
    }

    public abstract void doExec(Context context, boolean success);
}
