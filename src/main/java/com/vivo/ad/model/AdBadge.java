package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdBadge implements Serializable {
    private String label;
    private String detail;
    private int status;
    // the animation and ground colour the views read; nothing fills them: their keys in the answer are hidden
    // text, so they keep their defaults
    private String animationUrl;
    private String backgroundColor;

    public AdBadge(JSONObject jsonObject) {
        status = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[0], 108), jsonObject, 0);
        label = JsonParserUtil.getString(ByteDecoderAlt.registry(new byte[0], 72), jsonObject);
        detail = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 104), jsonObject);
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isActive() {
        return status == 1;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
