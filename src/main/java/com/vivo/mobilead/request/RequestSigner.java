/*
 * Computes a hex digest signature for an HTTP request. sign() joins the uppercased method, the URL
 * path and the query text from buildQuery with carriage returns, and hashes that text through
 * DigestUtil. buildQuery sorts parameters by name, so equal maps give the same signature whatever
 * their iteration order.
 */
package com.vivo.mobilead.request;

import app.crypto.obfuscation.strings.decoder.AltStringDecryptor;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class RequestSigner {

    public static String sign(String method, String url, Map<String, String> params) throws Exception {
        // A malformed url makes the URL constructor throw before anything is logged.
        URL u = new URL(url);
        String p = u.getPath();
        p = StringDecryptor.decrypt2(new byte[]{}, 97) + p;
        Logger.logInfo(AltStringDecryptor.decrypt(new byte[]{}, 236), p);
        // For method "get", path "/ad" and query text Q, the message is "GET\r/ad\rQ".
        String msg = method.toUpperCase() + '\r' + u.getPath() + '\r' + buildQuery(params);
        return DigestUtil.digestHex(msg);
    }

    // Sorts the parameters by name, URL-encodes non-empty values and appends a fixed suffix.
    private static String buildQuery(Map<String, String> params) throws Exception {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String name = param.getKey();
                String value = param.getValue();
                // Null or empty values are stored without encoding; a null name makes the TreeMap
                // throw NullPointerException.
                if (TextUtils.isEmpty(value)) {
                    value = param.getValue();
                } else {
                    value = URLEncoder.encode(param.getValue(), StringDecryptor.decrypt2(new byte[]{}, 125));
                }
                sortedMap.put(name, value);
            }

            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                // The separator goes only between pairs, never before the first.
                if (query.length() > 0) {
                    query.append(StringDecryptor.decrypt2(new byte[]{}, 200));
                }
                query.append(entry.getKey()).append(AltStringDecryptor.decrypt(new byte[]{}, 172)).append(entry.getValue());
            }

            // The four fixed pieces follow the last pair and are appended even when the map is
            // empty.
            query.append(StringDecryptor.decrypt2(new byte[]{}, 226)).append(AltStringDecryptor.decrypt(new byte[]{}, 201)).append(AltStringDecryptor.decrypt(new byte[]{}, 79)).append(AltStringDecryptor.decrypt(new byte[]{}, 240));

            return query.toString();
        } catch (UnsupportedEncodingException e) {
            // Encoding failures are rethrown wrapped in a plain Exception, as the method's throws
            // clause declares.
            throw new Exception(e);
        }
    }
}
