/*
 * Static helpers for building and reading HTTP requests: Base64 and URL encoding, query-string
 * parsing, appending a signed parameter, stream copying, TLS setup and placeholder-template
 * filling. requestUrl, postRequest and sendRequest each gather parameters, usually through
 * parseQuery, and pass them to RequestSigner.sign. On a signing failure they print the trace and
 * fall back to the unchanged url, an empty string or an untouched map. Delimiters, names and
 * charsets come from StringDecryptor.decrypt2 or ByteDecoderAlt.decode at each call. Several
 * methods swallow exceptions and return a default instead of throwing.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdDisplayRule;
import com.vivo.mobilead.util.CloseUtils;
import com.vivo.mobilead.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpUtil extends BaseNetUtil {

    public static String identity(String value) {
        return value;
    }

    /**
     * Flattens a multi-valued header map by keeping only the first value of each list, so every
     * list must be non-empty. Entries with a null key are skipped, and null or empty input gives
     * an empty, mutable HashMap.
     */
    public static Map<String, String> toSingleValueMap(Map<String, List<String>> headers) {
        Map<String, String> copy = new HashMap<>();
        if (headers == null || headers.size() == 0) {
            return copy;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null) {
                copy.put(entry.getKey(), entry.getValue().get(0));
            }
        }

        return copy;
    }

    //获取base64编码后的字符串
    public static String base64Encode(String param) {
        // NO_WRAP keeps the output on one line. Any exception, including one from a null param or
        // an unknown charset name, is logged and leaves the result as "".
        String base64Str = "";
        try {
            // 将要传输的数据（字符串）进行Base64编码后传输
            byte[] encode = Base64.encode(param.getBytes(), Base64.NO_WRAP);
            // 进行了编码后，必须以编码的方式转成字符串
            base64Str = new String(encode, StringDecryptor.decrypt2(new byte[]{}, 222));
        } catch (Exception e) {
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 213),
                    StringDecryptor.decrypt2(new byte[]{}, 209), e);
        }
        return base64Str;
    }

    //获取url编码后的字符串
    public static String urlEncode(String param) {
        // Any exception from URLEncoder, such as an unsupported charset name, is logged and yields
        // "". fillTemplate and appendEncodedParam insert that empty string in place of the value.
        String encodestr = "";
        try {
            encodestr = URLEncoder.encode(param, StringDecryptor.decrypt2(new byte[]{}, 197));
        } catch (Exception e) {
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 12),
                    ByteDecoderAlt.decode(new byte[]{}, 232), e);
        }
        return encodestr;
    }

    /**
     * 在地址后追加由 RequestSigner 生成的参数
     *
     * @param url 请求地址
     * @return 追加参数后的地址，生成失败时返回原地址
     */
    public static String requestUrl(String url) {
        // The query of url is parsed with decoding on and signed together with the full url. If
        // signing throws, the original url is returned untouched. If logging or appending throws
        // afterwards, url also stays unchanged, because it is only reassigned once
        // appendEncodedParam returns.
        Map<String, String> params = parseQuery(url, true);
        String accessToken = "";
        try {
            accessToken = RequestSigner.sign(ByteDecoderAlt.decode(new byte[]{}, 120), url, params);
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
        String tag = StringDecryptor.decrypt2(new byte[]{}, 25);
        try {
            Logger.logInfo(tag, StringDecryptor.decrypt2(new byte[]{}, 239) + accessToken);
            url = appendEncodedParam(url, ByteDecoderAlt.decode(new byte[]{}, 59), accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 从 header 值中解析出参数值
     *
     * @param headers header 集合
     * @param key     未解析到时返回的默认值
     * @return 解析到的参数值或默认值
     */
    public static String getParamValue(Map<String, String> headers, String key) {
        // Reads one fixed header, splits it into segments and never looks at segment 0. Each later
        // segment is trimmed and split again, and only a two-part segment whose first part equals
        // the expected name counts. For segments S0, S1, S2 where S2 matches, the second part of
        // S2 is returned. Otherwise the key argument comes back as the default. Both splits use
        // String.split, so their separators act as regular expressions.
        String val = headers.get(StringDecryptor.decrypt2(new byte[]{}, 171));
        if (val != null) {
            String[] split = val.split(StringDecryptor.decrypt2(new byte[]{}, 62));
            for (int i = 1; i < split.length; i++) {
                String[] splitItem = split[i].trim().split(ByteDecoderAlt.decode(new byte[]{}, 23));
                if (splitItem.length == 2 && splitItem[0].equals(StringDecryptor.decrypt2(new byte[]{}, 240))) {
                    return splitItem[1];
                }
            }
        }
        return key;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Reads 8 KiB chunks until read returns -1 and collects them in memory. The input stream
        // is neither closed nor reset, so the caller still owns it. An IOException during reading
        // propagates after the finally flush.
        final int bufLen = 8 * 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[bufLen];
        int readLen;

        try {
            while ((readLen = inputStream.read(buf, 0, bufLen)) != -1)
                outputStream.write(buf, 0, readLen);
        } finally {
            outputStream.flush();
        }

        if (outputStream.toByteArray() != null) {
            return outputStream.toByteArray();
        } else {
            return new byte[0];
        }
    }

    /**
     * Passing null to SSLContext.init selects the default key managers, trust managers and
     * SecureRandom. Any exception only prints or is ignored, which leaves the connection's
     * existing socket factory in place.
     */
    public static void applyTlsSocketFactory(HttpsURLConnection connection) {
        try {
            SSLContext context = SSLContext.getInstance(ByteDecoderAlt.decode(new byte[]{}, 45));
            context.init(null, null, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }



    /**
     * Copies data from an input stream to an output stream, then flushes and closes the output stream.
     */
    public static void copyStream(InputStream from, OutputStream to) throws IOException {
        // Only the output stream is flushed and closed. The finally block runs even when a read or
        // write fails, but the input stream stays open for the caller.
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = from.read(buffer, 0, 1024)) != -1) {
                to.write(buffer, 0, read);
            }
        } finally {
            if (to != null) {
                try {
                    to.flush();
                } catch (Exception ignored) {
                }
                CloseUtils.closeQuietly(to);
            }
        }
    }

    /**
     * 合并地址与请求体中的参数，返回 RequestSigner 生成的结果
     *
     * @param baseUrl          请求地址
     * @param encodeInUrl      地址中的参数是否需要解码
     * @param postData         请求体
     * @param encodeInPostData 请求体中的参数是否需要解码
     * @return 生成的结果，失败时为空字符串
     */
    public static String postRequest(String baseUrl, boolean encodeInUrl, String postData, boolean encodeInPostData) {

        // Body parameters are merged into the URL parameter map with putAll, so a key present in
        // both takes the body's value. For example, k=1 in the url and k=2 in the body sign k=2.
        // Signing receives the full baseUrl, and a signing exception returns the still-empty
        // token.
        Map<String, String> urlParams = parseQuery(baseUrl, encodeInUrl);
        Map<String, String> bodyParams = parseQuery(postData, encodeInPostData);

        String token = "";
        try {
            if (urlParams != null && bodyParams != null) {
                urlParams.putAll(bodyParams);
            }
            // Signing runs after the merge, so it always sees the combined parameter set rather
            // than the URL parameters alone.
            token = RequestSigner.sign(StringDecryptor.decrypt2(new byte[]{}, 89), baseUrl, urlParams);
        } catch (Exception e) {
            e.printStackTrace();
            return token;
        }
        String tag = ByteDecoderAlt.decode(new byte[]{}, 61);
        try {
            Logger.logInfo(tag, ByteDecoderAlt.decode(new byte[]{}, 29) + token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 将 RequestSigner 生成的结果放入参数表
     *
     * @param host   请求地址
     * @param params 参数表
     */
    public static void sendRequest(String host, Map<String, String> params) {
        // Mutates the caller's map in place by adding the signed token under a fixed name, so
        // params must be modifiable. If signing throws, the map is left untouched. If put throws,
        // for example on an unmodifiable map, the error is only printed.
        String token = "";
        try {
            token = RequestSigner.sign(StringDecryptor.decrypt2(new byte[]{}, 90), host, params);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String tag = StringDecryptor.decrypt2(new byte[]{}, 182);
        try {
            Logger.logInfo(tag, ByteDecoderAlt.decode(new byte[]{}, 212) + token);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 62), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在地址后追加经 url 编码的参数
     *
     * @param url   地址
     * @param key   参数名
     * @param value 参数值
     * @return 追加参数后的地址
     */
    public static String appendEncodedParam(String url, String key, String value) {
        // Chooses one of two joining strings depending on whether url already contains a given
        // marker, then appends the key unencoded and the value through urlEncode. If encoding
        // fails, the parameter is appended with an empty value.
        if (url.contains(ByteDecoderAlt.decode(new byte[]{}, 114))) {
            url = url + StringDecryptor.decrypt2(new byte[]{}, 159) + key + ByteDecoderAlt.decode(new byte[]{}, 228)
                    + urlEncode(value);
        } else {
            url = url + StringDecryptor.decrypt2(new byte[]{}, 68) + key
                    + StringDecryptor.decrypt2(new byte[]{}, 240) + urlEncode(value);
        }

        return url;
    }

    /**
     * 解析参数
     *
     * @param baseUrl    待解析的地址
     * @param needDecode 参数值是否需要 url 解码
     * @return 参数表
     */
    public static HashMap parseQuery(String baseUrl, boolean needDecode) {
        // Always returns a new mutable map and never null. When baseUrl contains a marker, only
        // the text after the first split point is parsed. A marker at the very end makes index 1
        // throw, which sets query to "" and returns an empty map. The raw HashMap type means
        // callers receive unchecked String entries.
        String query = baseUrl;
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return result;
        }

        try {
            if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 214))) {
                query = baseUrl.split(StringDecryptor.decrypt2(new byte[]{}, 188))[1];
            }

        } catch (Exception e) {
            e.printStackTrace();
            query = "";
        }

        // A query that is empty or lacks the required marker string is logged as a warning and
        // gives an empty map, not a partial one.
        if (TextUtils.isEmpty(query) || !query.contains(StringDecryptor.decrypt2(new byte[]{}, 94))) {
            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 193), StringDecryptor.decrypt2(new byte[]{}, 241));
            return result;
        }

        // 解析参数
        String[] pairs = query.split(StringDecryptor.decrypt2(new byte[]{}, 228));
        for (String pair : pairs) {
            // 解析键值对
            String[] split = pair.split(ByteDecoderAlt.decode(new byte[]{}, 147));
            if (split.length > 1) {
                if (TextUtils.isEmpty(split[1])) {
                    split[1] = "";
                }
                String value = split[1];
                if (needDecode) {
                    try {
                        byte[] encoded = new byte[]{66, 86, 69, 88, 79, 103, 73, 61, 10};
                        // If decoding fails, for instance on a malformed percent escape, the trace
                        // is printed and the raw value is stored instead.
                        value = URLDecoder.decode(value, StringDecryptor.decrypt2(encoded, 80));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                result.put(split[0], value);
            } else if (split.length == 1) {
                result.put(split[0], "");
            }
        }
        return result;
    }

    /**
     * Fills a URL template by successive String.replace calls, and each replace substitutes every
     * occurrence. Each placeholder is only touched if the guard string is present. The deeplink
     * and download-name substitutions happen only when clickType is 2. Values from those, the
     * timestamp, report type and dpDeepLink pass through urlEncode. The icon, description,
     * position floats, display-rule fields and dlDeepLink go in raw. Order matters, because a raw
     * value containing a later placeholder would itself be replaced further down.
     */
    public static String fillTemplate(String template, long timestamp, int reportType, float posD1,
                                      float posD2, float posD3, float posD4,
                                      float posD5, float posD6, float posD7, float posD8,
                                      AdDisplayRule displayRule, int clickType, String deeplinkUrl, String deeplinkPackage, String deeplinkDesc,
                                      String downloadAppName, String downloadAppIcon, String downloadDesc, String dlDeepLink, String dpDeepLink) {
        String baseUrl = template;

        if (clickType == 2) {
            if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 30))) {
                String encodeClickType = urlEncode(String.valueOf(clickType));
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 50), encodeClickType);
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 65))) {
                String encodeDeeplinkUrl = urlEncode(deeplinkUrl);
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 216), encodeDeeplinkUrl);
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 142))) {
                String encodeDeeplinkPackage = urlEncode(deeplinkPackage);
                baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 9), encodeDeeplinkPackage);
            }

            if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 158))) {
                String encodeDeeplinkDesc = urlEncode(deeplinkDesc);
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 181), encodeDeeplinkDesc);
            }

            if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 216))) {
                String encodeDownloadAppName = urlEncode(downloadAppName);
                baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 251), encodeDownloadAppName);
            }
        }

        // downloadAppIcon and downloadDesc must be non-null whenever their placeholders appear,
        // because String.replace rejects a null replacement with NullPointerException.
        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 192))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 65), downloadAppIcon);
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 92))) {
            baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 26), downloadDesc);
        }

        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 254))) {
            String encodeTimestamp = urlEncode(String.valueOf(timestamp));
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 119), encodeTimestamp);
        }

        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 146))) {
            String encodeReportType = urlEncode(String.valueOf(reportType));
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 234), encodeReportType);
        }

        // Positions are formatted with String.valueOf(float), so 12f becomes "12.0" and NaN
        // becomes "NaN". They are not URL-encoded.
        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 34))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 194), String.valueOf(posD3));
        }

        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 165))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 144), String.valueOf(posD4));
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 77))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 67), String.valueOf(posD1));
        }

        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 11))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 85), String.valueOf(posD2));
        }

        if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 23))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 219), String.valueOf(posD5));
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 155))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 16), String.valueOf(posD6));
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 137))) {
            baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 107), String.valueOf(posD7));
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 109))) {
            baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 253), String.valueOf(posD8));
        }

        // With a rule, its visibility, ratio, label, end value and start value are substituted.
        // Without one, only a single placeholder is set to "false" and the others stay in the URL
        // as literal text.
        if (displayRule != null) {
            if (baseUrl.contains(StringDecryptor.decrypt2(new byte[]{}, 200))) {
                baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 226), Boolean.toString(displayRule.isVisible()));
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 223))) {
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 18), String.valueOf(displayRule.getRatio()));
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 113))) {
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 103), String.valueOf(displayRule.getLabel()));
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 82))) {
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 99), String.valueOf(displayRule.getEndValue()));
            }

            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 118))) {
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 91), String.valueOf(displayRule.getStartValue()));
            }

        } else {
            if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 95))) {
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 46), Boolean.toString(false));
            }
        }

        // An empty or null dlDeepLink or dpDeepLink leaves its placeholder in the returned URL
        // rather than blanking it.
        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 90))) {
            if (!TextUtils.isEmpty(dlDeepLink)) {
                baseUrl = baseUrl.replace(ByteDecoderAlt.decode(new byte[]{}, 205), dlDeepLink);
            }
        }

        if (baseUrl.contains(ByteDecoderAlt.decode(new byte[]{}, 249))) {
            if (!TextUtils.isEmpty(dpDeepLink)) {
                String encodeDpDeepLink = urlEncode(dpDeepLink);
                baseUrl = baseUrl.replace(StringDecryptor.decrypt2(new byte[]{}, 94), encodeDpDeepLink);
            }
        }

        return baseUrl;
    }

    /**
     * Null or empty input returns "", not "{}". Entries with an empty key or value are skipped, so
     * a non-empty map whose values are all empty gives "{}". A failed put makes the whole result
     * "".
     */
    public static String toJsonString(HashMap<String, String> jsonMap) {
        JSONObject object = new JSONObject();
        if (jsonMap == null || jsonMap.size() == 0) {
            return "";
        }

        try {
            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        object.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        } catch (Exception e) {

        }

        return object.toString();
    }

}
