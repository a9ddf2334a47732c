// Stand-in for the quick-app engine SDK (com.vivo.hybrid.sdk): a request to the engine, an action with its parameters.
package com.vivo.hybrid.sdk;

import android.os.Bundle;

public class Request {

    private final String action;
    private final Bundle params = new Bundle();

    public Request(String action) {
        this.action = action;
    }

    public void addParam(String key, String value) {
        params.putString(key, value);
    }

    public void addParam(String key, boolean value) {
        params.putBoolean(key, value);
    }

    public String getAction() {
        return action;
    }

    public Bundle getParams() {
        return params;
    }
}
