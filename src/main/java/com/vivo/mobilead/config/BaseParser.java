/*
 * Base for the JSON reply parsers. parse rejects a null object with RequestException 402123 and
 * otherwise delegates to parseObject, so subclasses can assume a non-null argument when reached
 * this way.
 */
package com.vivo.mobilead.config;

import app.crypto.ByteDecoderAlt;

import com.vivo.mobilead.request.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser extends JsonParser2 {

    public Object parse(JSONObject jsonObject)
            throws RequestException, JSONException {
        if (jsonObject == null) {
            throw new RequestException(402123,
                    ByteDecoderAlt.decode(new byte[]{}, 12));
        }
        return parseObject(jsonObject);
    }

    public abstract Object parseObject(JSONObject jsonObject)
            throws RequestException, JSONException;
}
