/*
 * Turns a JSON response into a ResponseData by looking up one nested object and copying seven of
 * its values into the result through the JsonParser getters, three as strings and four as ints.
 */
package com.vivo.sdkplugin.parser;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.sdkplugin.model.ResponseData;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class SdkDataParser extends DataParser {

    @Override
    public DataResponse parseData(JSONObject jsonObject) {
        // The result is created before the lookup, so the method never returns null; when the
        // nested object is absent, every field keeps its default value.
        ResponseData responseData = new ResponseData();
        JSONObject jsonInfo = JsonParser.getJSONObject(jsonObject, ByteDecoderAlt.decrypt(new byte[]{}, 206));
        if (jsonInfo != null) {
            // Each field is read on its own, so one missing key does not stop the others; what a
            // missing key yields depends on JsonParser's getters.
            responseData.setCode(JsonParser.getInt(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 69)));
            responseData.setMessage(JsonParser.getString(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 130)));
            responseData.setStatus(JsonParser.getInt(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 136)));
            responseData.setData(JsonParser.getString(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 43)));
            responseData.setToken(JsonParser.getString(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 48)));
            responseData.setType(JsonParser.getInt(jsonInfo, StringDecryptor.decrypt2(new byte[]{}, 21)));
            responseData.setVersion(JsonParser.getInt(jsonInfo, ByteDecoderAlt.decrypt(new byte[]{}, 89)));
        }
        return responseData;
    }
}
