/*
 * Holds three integer settings read from a JSON object at construction, each under a key built by
 * the decoder classes. Two of them become booleans that are true only for the exact value 1.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDisplayFlags implements Serializable {
    private int enabledFlag;
    private int mode;
    private int autoPlayFlag;

    /**
     * Mode gets 1 as its default and both flags get 0, so a missing key leaves both flags off.
     */
    public AdDisplayFlags(JSONObject obj) {
        this.enabledFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 70), obj, 0);
        this.mode = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 213), obj, 1);
        this.autoPlayFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 59), obj, 0);
    }

    public int getMode() {
        return mode;
    }

    public boolean isAutoPlay() {
        return autoPlayFlag == 1;
    }

    public boolean isEnabled() {
        return enabledFlag == 1;
    }
}
