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

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String packageName;
    private int pageType;
    private String appPackage;
    private String extra;
    private String infoId;
    public String getAppPackage() {
        return appPackage;
    }

    public String getExtra() {
        return extra;
    }

    public String getInfoId() {
        return infoId;
    }


    public String getPackageName() {
        return packageName;
    }

    public int getPageType() {
        return pageType;
    }
}
