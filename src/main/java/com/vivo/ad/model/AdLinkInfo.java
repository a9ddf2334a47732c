/*
 * Reads a name and a URL from one JSON object into two public fields.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLinkInfo implements Serializable {
    public String name;
    public String url;

    /**
     * Each field is read with its own key, and nothing here checks that either value is present.
     */
    public AdLinkInfo(JSONObject jsonObject) {
        name = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 113), jsonObject);
        url = JsonParserUtil.getString(ByteDecoderAlt.registry(new byte[0], 102), jsonObject);
    }
}
