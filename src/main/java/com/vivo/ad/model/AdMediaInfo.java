package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMediaInfo implements Serializable {

    private Integer level;
    private String text;

    public boolean selected;

    public AdMediaInfo(JSONObject obj) {
        this.level = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 136), obj, 0);
        this.text = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 49), obj);
    }

    public String getText() {
        return text;
    }

    public Integer getLevel() {
        return level;
    }

    // Member the util classes read that the answer's fields above don't hold.
    // nothing fills it: its key in the answer is hidden text, so it keeps its default
    private String url;

    public String getUrl() {
        return url;
    }
}
