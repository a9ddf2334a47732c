/*
 * Sends an app key and a URL to a server endpoint through DataLoader and turns the reply into one
 * integer status and an optional message for a ChannelInfoManager.ResultCallback. The anonymous
 * DataParser builds a ChannelResponse from the JSON reply. The anonymous DataLoadCallback maps it
 * to 1 or 0 for an allowed or refused success, and to -1 or -2 for failures.
 */
package com.vivo.unionsdk.channel;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 描述： 网络数据请求类
 * <p>
 */
public class DataRequester {
    /**
     * 获取数据
     */
    public static void fetchData(String url, String appkey, final ChannelInfoManager.ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decode(new byte[]{}, 111), appkey);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 34), url);
        DataLoadCallback loadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                // A failure with a nonzero error code reports -2, and a null error or code 0
                // reports -1; neither case passes a message.
                if (error != null && error.getCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast assumes the response is the ChannelResponse built by the parser below.
                ChannelResponse data = (ChannelResponse) response;
                if (data.isSuccess()) {
                    // Success reports 1 when allowed and 0 when not, passing the server message
                    // either way; an unsuccessful reply reports -2 with its message.
                    int autoLogin = data.isAllowed() ? 1 : 0;
                    callback.onResult(autoLogin, data.getMessage());
                } else {
                    callback.onResult(-2, data.getMessage());
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public DataResponse parseData(JSONObject object) {
                ChannelResponse data = new ChannelResponse();
                // Code, message and the allowed flag are read from three JSON fields through
                // JsonParser, and these drive the success and allowed checks above.
                data.setCode(JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 6)));
                data.setMessage(JsonParser.getString(object, ByteDecoderAlt.decode(new byte[]{}, 167)));
                data.setAllowed(JsonParser.getBoolean(object, StringDecryptor.decode(new byte[]{}, 201)).booleanValue());
                return data;
            }
        };
        DataLoader.load(StringDecryptor.decode(new byte[]{}, 33), params, loadCallback, parser);
    }
}
