package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    // what the event reports send (AdReportUtils)
    // nothing fills it: its key in the answer is hidden text, so it keeps its default
    private String content;
    public String getContent() {
        return content;
    }

    // the ad data a shake page asks for (info.AdWebView)
    // nothing fills it: its key in the answer is hidden text, so it keeps its default
    private String data;
    public String getData() {
        return data;
    }


    private String name;
    private int versionCode;

    private String url;

    private int priority;

    public AppInfo(JSONObject obj) {
        this.name = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 115), obj);
        this.versionCode = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 84), obj, -1);
        this.url = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 167), obj);
        this.priority = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 197), obj, -1);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
