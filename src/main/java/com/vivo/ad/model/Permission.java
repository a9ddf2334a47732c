package com.vivo.ad.model;

import org.json.JSONObject;

/* One permission an advertised app asks for, as the answer lists it. */
public class Permission {

    private final JSONObject json;

    public Permission(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
