/*
 * Builds and parses URL query strings. encodeParams URL-encodes each non-empty key and value,
 * joins the pairs and encodes the whole result again. parseParams takes the part of a URL after a
 * decoded marker and splits it into an insertion-ordered map, returning null on malformed input.
 */
package com.vivo.secboxsdk.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * url参数编码与解码功能。
 * 如果参数值为空，这不对参数值进行编码
 * 这里编码功能使用jdk提供的通用编码方法
 */
public final class UrlCodec {

    public static String encodeParams(Map<String, String> params)
            throws UnsupportedEncodingException {


        // Pairs are emitted in the map's key-set order, so a LinkedHashMap keeps the caller's
        // order and a HashMap does not.
        List<String> keyList = new ArrayList<String>(params.keySet());
        StringBuilder paramsBuf = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, ByteDecoderAlt.decrypt(new byte[]{}, 14));
            }
            // Empty keys and values pass through unencoded. A null value is appended by
            // StringBuilder as the text "null".
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decrypt2(new byte[]{}, 51));
            }
            // The last pair gets no trailing separator, so a single entry yields just key,
            // separator and value.
            if (i == (keyList.size() - 1)) {
                paramsBuf.append(key).append(ByteDecoderAlt.decrypt(new byte[]{}, 187)).append(value);
            } else {
                paramsBuf.append(key).append(ByteDecoderAlt.decrypt(new byte[]{}, 161)).append(value).append(StringDecryptor.decrypt2(new byte[]{}, 135));
            }
        }
        // 对拼接后的整个字符串再编码一次
        return URLEncoder.encode(paramsBuf.toString(), ByteDecoderAlt.decrypt(new byte[]{}, 29));
    }


    /**
     * Returns an empty map for an empty url or one without the marker, and null when parsing
     * fails.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return paramsMap;
        }
        String paramStr = null;
        if (url.contains(StringDecryptor.decrypt2(new byte[]{}, 227))) {
            // The limit of 2 splits only at the first match, so later matches stay inside the
            // parameter string.
            String[] result = url.split(StringDecryptor.decrypt2(new byte[]{}, 71), 2);
            if (result != null && 2 == result.length) {
                paramStr = result[1];
            }
        } else {
            paramStr = null;
        }
        if (!TextUtils.isEmpty(paramStr)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(paramStr);
                scanner.useDelimiter(StringDecryptor.decrypt2(new byte[]{}, 122));
                while (scanner.hasNext()) {
                    //只切一次
                    String[] param = scanner.next().split(StringDecryptor.decrypt2(new byte[]{}, 36), 2);
                    if (param.length > 2) {
                        throw new SecBoxCipherException(StringDecryptor.decrypt2(new byte[]{}, 219), -1000);
                    }
                    String paramName = param[0];
                    // A token with no value separator, such as "flag", splits into one element and
                    // maps to an empty value.
                    String paramValue = param.length == 1 ? "" : param[1];

                    // A repeated name throws. The catch below turns that into a logged error and a
                    // null result, which discards the pairs already parsed.
                    if (paramsMap.containsKey(paramName)) {
                        throw new SecBoxCipherException(StringDecryptor.decrypt2(new byte[]{}, 249), -1000);
                    }
                    paramsMap.put(paramName, paramValue);
                }
            } catch (Exception e1) {
                SecLog.logError(StringDecryptor.decrypt2(new byte[]{}, 233), new StringBuilder(ByteDecoderAlt.decrypt(new byte[]{}, 244)).append(e1.getMessage()).toString());
                paramsMap = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return paramsMap;
    }

}
