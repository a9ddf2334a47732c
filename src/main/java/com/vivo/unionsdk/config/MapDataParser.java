/*
 * Turns a config reply into a DataResponse whose data is a Map<String, String> for ConfigManager
 * to store. The reply holds a nested object, and one of its string fields itself contains JSON
 * text. That text is parsed a second time and each of its keys is copied into the map.
 */
package com.vivo.unionsdk.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDataParser extends DataParser {
    public MapDataParser(Context context) {
    }

    @Override
    public DataResponse parseData(JSONObject object) throws JSONException {
        // A missing nested object, a missing field or malformed inner JSON throws JSONException
        // out of parseData.
        JSONObject result = object.getJSONObject(ByteDecoderAlt.decode(new byte[]{}, 161));
        String configStr = result.getString(StringDecryptor.decode(new byte[]{}, 28));
        JSONObject configObject = new JSONObject(configStr);
        Map<String, String> configs = new HashMap<>();
        Iterator<String> iterator = configObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString turns non-string values such as numbers into their text, and an empty
            // inner object yields an empty map.
            String value = configObject.getString(key);
            configs.put(key, value);
        }
        DataResponse response = new DataResponse();
        response.setData(configs);
        return response;
    }
}
