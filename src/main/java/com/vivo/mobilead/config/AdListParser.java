/*
 * Turns a server JSON reply into a list of AdItem objects. It reads a status code and message
 * first, logs them, and throws RequestException unless the code is 1. The category and variant
 * given at construction matter only for code 20240401, where they decide whether ExitFloatManager
 * is switched off before the throw. It is normally reached through BaseParser.parse, which rejects
 * a null object first.
 */
package com.vivo.mobilead.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.lookup.CodeStringTable;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends BaseParser {
    private int category;
    private int variant;

    public AdListParser(int category, int variant) {
        this.category = category;
        this.variant = variant;
    }

    @Override
    public Object parseObject(JSONObject jsonObject)
            throws RequestException, JSONException {
        if (jsonObject != null) {
            int code = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 91),
                    jsonObject);
            String message = JsonParserUtil.getString(StringDecryptor
                    .decrypt2(new byte[]{}, 139), jsonObject);
            String info = StringDecryptor.decrypt2(new byte[]{}, 32) + code
                    + StringDecryptor.decrypt2(new byte[]{}, 64) + message;
            Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 57), info);


            // Any code other than 1 is a failure. CodeStringTable supplies the exception's code
            // and text, and the server message is the fallback text.
            if (code != 1) {
                if (code == 20240401) {
                    // Only the pair category 5 with variant 43 disables the exit float for this
                    // code; every other parser instance just throws.
                    if (category == 5 && variant == 43) {
                        ExitFloatManager.getInstance().setEnabled(false);
                    }
                }
                throw new RequestException(CodeStringTable.mapErrorCode(code),
                        CodeStringTable.getValueOrDefault(code, message));
            }
            JSONArray adListArray = JsonParserUtil
                    .getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 176),
                            jsonObject);
            List<AdItem> adItems = new ArrayList<>();
            // A missing array falls through to the 402121 throw below instead of returning an
            // empty list, while an empty array returns an empty list.
            if (adListArray != null) {
                for (int i = 0; i < adListArray.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, and
                    // that exception propagates out of the method.
                    adItems.add(new AdItem(adListArray.getJSONObject(i)));
                }
                return adItems;
            }
        }
        throw new RequestException(402121,
                ByteDecoderAlt.decode(new byte[]{},
                43));
    }
}
