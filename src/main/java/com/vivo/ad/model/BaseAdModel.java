package com.vivo.ad.model;

import org.json.JSONObject;

/* Base of the ad parts parsed from the answer: keeps the part's JSON text. */
public class BaseAdModel {

    private final String content;

    public BaseAdModel(JSONObject json) {
        this.content = json == null ? "" : json.toString();
    }

    public String getTitle() {
        return null;
    }

    public String getContent() {
        return content;
    }
}
