package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventData {
    public int code;

    public String name;

    public int count = 0;

    public double ratio = 0.0d;

    public float score = 0.0f;

    public int state = -1;

    // the position id AdUtils checks
    // nothing fills it: its key in the answer is hidden text, so it keeps its default
    public String posId;

    public boolean isActive() {
        return state == 1;// 活动时 1
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decrypt2(new byte[0], 47), code);
        jsonObject.put(StringDecryptor.decrypt2(new byte[0], 102), name);
        jsonObject.put(ByteDecoderAlt.registry(new byte[0], 85), state);
        jsonObject.put(ByteDecoderAlt.registry(new byte[0], 133), count);
        jsonObject.put(ByteDecoderAlt.registry(new byte[0], 165), ratio);
        jsonObject.put(ByteDecoderAlt.registry(new byte[0], 18), score);
        return jsonObject;
    }
}
