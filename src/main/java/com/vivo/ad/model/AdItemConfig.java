/*
 * Parses item entries that hold a code, a count and a text, either singly or from a JSON array.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdItemConfig implements Serializable {
    private int code;
    private String text;
    private int count;

    public AdItemConfig(JSONObject jsonObject) {
        // A missing code or count reads as 0.
        code = JsonParserUtil.getInt(ByteDecoderAlt.registry(new byte[0], 43), jsonObject, 0);
        count = JsonParserUtil.getInt(ByteDecoderAlt.registry(new byte[0], 254), jsonObject, 0);
        text = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 224), jsonObject);
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Entries that are not objects, or
     * that throw while parsing, are skipped: [obj, 5, obj] yields two items, and an all-bad array
     * yields an empty list.
     */
    public static List<AdItemConfig> parseList(JSONArray jsonArray) {
        List<AdItemConfig> list = null;

        if (jsonArray != null && jsonArray.length() != 0) {
            list = new ArrayList<AdItemConfig>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AdItemConfig item = new AdItemConfig(object);
                    list.add(item);
                } catch (Throwable t) {
                }
            }
        }

        return list;
    }


    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
