/*
 * Small JSON helpers: a put that ignores a null object and any exception, a recursive conversion
 * of JSON text into nested maps, and serialising a list of AdEventData into a JSON array string.
 * parseJsonToMap calls itself on each nested array or object, handing it the value's text and one
 * less level.
 */
package com.vivo.mobilead.util;

import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ad.model.AdEventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Exceptions from put, for instance a JSONException for a null key, are swallowed, so the
     * value may silently not be stored.
     */
    public static void putStringSafe(JSONObject jsonObject, String key, String value) {
        if(jsonObject==null) return;
        try {
            jsonObject.put(key, value);
        } catch (Exception ignored) {

        }

    }


    /**
     * level caps the nesting depth: with level 1, '{"a":{"b":1}}' gives {a={}}, because the inner
     * call gets level 0 and returns an empty map; with level 2 it gives {a={b="1"}}. Array indices
     * become keys "0", "1", and so on. The result is an empty map for empty text, level <= 0 or
     * text not starting with [ or {, and null on a parse error.
     */
    public static Map<String,Object>parseJsonToMap(String json,int level){
        Map<String,Object> resultMap = new HashMap<>();

        if(level<=0||TextUtils.isEmpty(json)){
            return resultMap;
        }

        json = json.trim();
        try {
            char tag = json.charAt(0);
            if (tag == '[') {
                JSONArray jsonArray = new JSONArray(json);
                for (int m = 0; m < jsonArray.length(); m++) {
                    Object jsonItem = jsonArray.get(m);
                    if (jsonItem instanceof JSONArray || jsonItem instanceof JSONObject) {
                        resultMap.put(String.valueOf(m),parseJsonToMap(jsonItem.toString().trim(),level-1));
                    } else {
                        resultMap.put(String.valueOf(m),jsonArray.getString(m));
                    }
                }
            } else if (tag == '{') {

                JSONObject jsonObject = new JSONObject(json);
                Iterator jsonKeys = jsonObject.keys();
                while (jsonKeys.hasNext()) {
                    String jsonKey = (String)jsonKeys.next();
                    Object jsonItem = jsonObject.get(jsonKey);
                    if (jsonItem instanceof JSONArray || jsonItem instanceof JSONObject) {
                        resultMap.put(jsonKey,parseJsonToMap(jsonItem.toString().trim(),level-1));
                    } else {
                        // Object values are trimmed here, while array scalars at the getString
                        // branch are stored untrimmed.
                        resultMap.put(jsonKey,jsonItem.toString().trim());
                    }
                }
            } else {
                Logger.logWarning(StringDecryptor.decrypt2(new byte[]{},0x85), StringDecryptor.decrypt2(new byte[]{},0xfb));
            }
        } catch (Exception e) {
            // On any error the partial map is dropped and null returned. A nested call catches its
            // own errors, so a nested failure leaves a null value instead of failing the outer
            // map.
            resultMap = null;
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{},0x97),StringDecryptor.decrypt2(new byte[]{},0x8e),e);
        }

        return resultMap;
    }

    /**
     * Returns "" for a null list or if any element's toJson throws; put(i, ...) keeps list order
     * in the array.
     */
    public static String toJsonArray(List<AdEventData> data) {
        try {
            if (data != null) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < data.size(); i++) {
                    array.put(i, data.get(i).toJson());
                }
                return array.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

}
