/*
 * Adds a duration, with 0 as its default, to the fields FileInfo reads from the same JSON object
 * in its constructor.
 */
package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class VideoMaterial extends FileInfo {

    private int duration;

    public VideoMaterial(JSONObject obj) {
        super(obj);
        this.duration = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 161), obj, 0);
    }

    public int getDuration() {
        return duration;
    }
}
