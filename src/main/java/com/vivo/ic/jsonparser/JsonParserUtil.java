/*
 * Null-tolerant readers over org.json's opt methods: a null object or key returns the default at
 * once. The int, long and float readers without a default use 0, while getString, getObject and
 * getJSONArray give null.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/* Reads one value of a JSON object by key; a missing key or a value of another type gives the default. */
public class JsonParserUtil {

    /**
     * Checking isNull first makes a missing key or an explicit JSON null give null rather than
     * text. Other values come back as text, so a number 5 gives "5".
     */
    public static String getString(String key, JSONObject json) {
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    /**
     * optInt coerces where it can: 3.9 gives 3 and the string "12" gives 12, while "abc" gives the
     * default.
     */
    public static int getInt(String key, JSONObject json, int defValue) {
        if (json == null || key == null) {
            return defValue;
        }
        return json.optInt(key, defValue);
    }

    public static long getLong(String key, JSONObject json) {
        return getLong(key, json, 0L);
    }

    public static long getLong(String key, JSONObject json, long defValue) {
        if (json == null || key == null) {
            return defValue;
        }
        return json.optLong(key, defValue);
    }

    public static float getFloat(String key, JSONObject json) {
        return getFloat(key, json, 0f);
    }

    public static float getFloat(String key, JSONObject json, float defValue) {
        if (json == null || key == null) {
            return defValue;
        }
        // The value is read as a double and narrowed, so precision beyond a float's is lost.
        return (float) json.optDouble(key, defValue);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }

    /**
     * Never returns null: a missing or non-array value gives an empty list, and each element is
     * turned into text.
     */
    public static List<String> getStringArray(String key, JSONObject json) {
        List<String> list = new ArrayList<>();
        JSONArray array = getJSONArray(key, json);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
