/*
 * Collects session, trace, channel and extra strings and turns them into a JSONObject. channel and
 * extra start as "", while the two ids start as null.
 */
package com.vivo.mobilead.db;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.util.Logger;

import org.json.JSONObject;

public class ExtraInfo {

    private String sessionId;

    private String traceId;

    private String channel = "";

    private String extra = "";

    public ExtraInfo() {
        super();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            // org.json's put removes the key when the value is null, so an unset session or trace
            // id is left out of the output.
            jsonObject = new JSONObject();
            jsonObject.put(ByteDecoderAlt.decrypt(new byte[]{}, 37), sessionId);
            jsonObject.put(StringDecryptor.decrypt2(new byte[]{}, 81), traceId);
            jsonObject.put(ByteDecoderAlt.decrypt(new byte[]{}, 37), channel);
            jsonObject.put(ByteDecoderAlt.decrypt(new byte[]{}, 236), extra);
            return jsonObject;
        } catch (Exception e) {
            Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 20), StringDecryptor.decrypt2(new byte[]{}, 101) + e.toString());
            return null;
        }
    }
}
