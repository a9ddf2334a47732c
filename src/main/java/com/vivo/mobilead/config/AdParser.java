/*
 * Parses a server reply into an ad configuration. It logs the raw JSON, reads a status code and
 * message, and throws RequestException for any code other than 1. Otherwise it hands the nested
 * config object to AdConfigManager and returns that result. When called through BaseParser.parse
 * the object is never null, so the null-returning path matters only when parseObject is called
 * directly.
 */
package com.vivo.mobilead.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.AdItem;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.lookup.CodeStringTable;
import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParser extends BaseParser {
    @Override
    public Object parseObject(JSONObject jsonObject)
            throws RequestException, JSONException {
        AdItem adConfig = null;
        if (jsonObject != null) {
            String info = StringDecryptor.decrypt2(new byte[]{}, 45) + jsonObject;
            Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 107), info);
            int code = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 71),
                    jsonObject);
            String message = JsonParserUtil
                    .getString(ByteDecoderAlt.decode(new byte[]{}, 209), jsonObject);
            String info1 = StringDecryptor.decrypt2(new byte[]{}, 0) + code
                    + StringDecryptor.decrypt2(new byte[]{}, 14) + message;
            Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 7), info1);
            // The failure mapping matches AdListParser, with CodeStringTable supplying both the
            // error code and the text.
            if (code != 1) {
                throw new RequestException(CodeStringTable.mapErrorCode(code),
                        CodeStringTable.getValueOrDefault(code, message));
            }
            JSONObject configObject = JsonParserUtil
                    .getObject(StringDecryptor.decrypt2(new byte[]{}, 158),
                            jsonObject);
            // A missing config object is only logged, not rejected. null is still passed to
            // AdConfigManager.parse, so that method's handling of null decides the result.
            if (null == configObject) {
                Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 86),
                        ByteDecoderAlt.decode(new byte[]{},
                        104));
            } else {
                Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 207),
                        StringDecryptor.decrypt2(new byte[]{}, 175));
            }
            adConfig = AdConfigManager.getInstance().parse(configObject);
        }
        return adConfig;
    }
}
