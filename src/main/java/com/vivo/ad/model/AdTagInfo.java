package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class AdTagInfo {

    public AdTagInfo(JSONObject obj) {
        this.code = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 186), obj);
        this.message = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 59), obj);
    }

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
