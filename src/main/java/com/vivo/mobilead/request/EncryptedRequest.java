/*
 * Builds an ad request whose parameters start with device info and may be encrypted before
 * sending, then turns the JSON reply into an object through an optional parser. For type 1, getUrl
 * folds the parameters into the URL, encrypts and signs it, and caches the result. For other types
 * it keeps the base URL, swaps selected parameters for encrypted values, and sends the map.
 * getHeaders returns the same map that getUrl changes, so what it holds depends on whether getUrl
 * ran first and whether encryption worked.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.config.BaseParser;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.util.CipherUtil;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {

    private String cachedUrl;
    private BaseParser parser;
    public HashMap<String, String> params;

    /**
     * A null params argument becomes an empty map, so later steps never see null. The map the
     * caller passes in is filled with device info and later changed in place.
     */
    public EncryptedRequest(int type, String url, HashMap<String, String> params, RequestConfig requestConfig, BaseParser parser) {
        super(type, url, requestConfig);
        this.params = params;
        this.parser = parser;
        // isCanceled() gates every encryption step in getUrl, so this turns encryption on unless
        // it is reset afterwards.
        setCanceled(true);
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        AdTypeChecker.addDeviceInfo(this.params);
    }

    @Override
    public String getUrl() {
        // The result is cached, so the work below, including its changes to params, runs only
        // while cachedUrl is still empty.
        if (TextUtils.isEmpty(cachedUrl)) {
            // Only a thrown encryption error sets this to false. When encryption is off it stays
            // true.
            boolean success = true;
            CipherUtil cipherUtil = CipherUtil.getInstance();
            String baseUrl = super.getUrl();
            // 根据请求类型做不同的业务处理
            if (getType() == 1) {
                // For type 1 the parameters travel inside the URL string, and that whole string is
                // what gets encrypted.
                String encryptedParamsUrl = AdTypeChecker.appendParams(baseUrl, params);
                String encryptedBody = "";
                // 是否要对请求参数进行加密
                if (isCanceled()) {
                    try {
                        byte[] key = cipherUtil.generateKey();
                        // body 体加密
                        encryptedBody = cipherUtil.encrypt(encryptedParamsUrl, key);
                        success = true;
                    } catch (Throwable e) {
                        String err = ByteDecoderAlt.decode(new byte[]{}, 181) + e.getMessage();
                        Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 139), err);
                        // 加密失败后，以不加密的方式请求参数
                        encryptedBody = "";
                        success = false;
                    }
                }

                String fullUrl;
                // 如果要加密url和参数 并且 加密成功
                if (isCanceled() && success) {
                    // 对body做sign算法，把sign添加到url上
                    String sign = HttpUtil.postRequest(encryptedParamsUrl, false, encryptedBody, false);
                    // On success the encrypted string, not the plain URL, is the base that the
                    // sign is added to.
                    fullUrl = HttpUtil.appendEncodedParam(encryptedBody, ByteDecoderAlt.decode(new byte[]{}, 33), sign);
                } else {
                    // 对body做sign算法，把sign添加到url上
                    String sign = HttpUtil.postRequest(encryptedParamsUrl, true, "", false);
                    // Fallback: the plain URL with its parameters gets its own sign, computed with
                    // the second flag set to true.
                    fullUrl = HttpUtil.appendEncodedParam(encryptedParamsUrl, ByteDecoderAlt.decode(new byte[]{}, 246), sign);
                }

                String msg = ByteDecoderAlt.decode(new byte[]{}, 83) + fullUrl;
                Logger.logInfo(ByteDecoderAlt.decode(new byte[]{}, 84), msg);
                cachedUrl = fullUrl;
            } else {
                // For other types the URL stays as given and the parameters go in the map instead.
                cachedUrl = baseUrl;
                // 是否要加密请求参数
                if (isCanceled()) {
                    try {
                        byte[] key = cipherUtil.generateKey();
                        // Only the default keys are encrypted. putAll merges the encrypted entries
                        // into params, replacing any plain values that share a key.
                        Map<String, String> sensitiveParams = cipherUtil.encryptParams(AdTypeChecker.pickKeys(params, AdTypeChecker.getDefaultKeys()), key);
                        if (sensitiveParams != null && sensitiveParams.size() > 0) {
                            params.putAll(sensitiveParams);
                        }
                    } catch (Throwable e) {
                        // 记录异常情况
                        String appId = "";
                        String positionId = "";
                        String adrequestId = "";
                        if (params != null) {
                            appId = params.get(ByteDecoderAlt.decode(new byte[]{}, 117));
                            positionId = params.get(StringDecryptor.decrypt2(new byte[]{}, 67));
                            adrequestId = params.get(ByteDecoderAlt.decode(new byte[]{}, 119));
                        }
                        // The failure is reported with the IDs read from params. A key that is
                        // absent yields null.
                        ReportManager.getInstance().reportException(e, true, appId, positionId, adrequestId);
                        String err = ByteDecoderAlt.decode(new byte[]{}, 115) + e.getMessage();
                        Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 120), err);
                        success = false;
                    }
                }

                // This runs whether or not encryption worked, so a failure still sends the plain
                // values.
                HttpUtil.sendRequest(cachedUrl, params);
                // 加密成功,则删除请求参数
                if (isCanceled() && success) {
                    // After successful encryption the default keys are dropped from params, and so
                    // also from what getHeaders returns.
                    for (String key : AdTypeChecker.getDefaultKeys()) {
                        params.remove(key);
                    }
                }
            }
            // Records whether encryption succeeded. It is false only when an encryption step
            // threw.
            setFinished(success);
        }

        return cachedUrl;
    }

    @Override
    public Object parseResponse(HttpResponse httpResponse) throws RequestException {
        try {
            // Stays empty if reading fails, and an empty body then fails JSON parsing and raises
            // 402120.
            byte[] resultMsg = new byte[0];
            try {
                resultMsg = HttpUtil.readAllBytes(httpResponse.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The charset comes from a response header. If it is unsupported, the outer catch
            // handles it and the call ends at the final throw.
            String result = new String(resultMsg, HttpUtil.getParamValue(httpResponse.headers, StringDecryptor.decrypt2(new byte[]{}, 245)));
            JSONObject jsonObject;
            try {
                // Bad JSON raises 402120 and any other failure raises 402121. Both propagate out
                // of this method.
                String identity = HttpUtil.identity(result);
                jsonObject = new JSONObject(identity);
                Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 58), StringDecryptor.decrypt2(new byte[]{}, 228) + identity);
            } catch (JSONException e) {
                Logger.logWarningWithError(ByteDecoderAlt.decode(new byte[]{-46, -68, -56, -95, -43, -84, -2, -101, -22, -97, -6, -119, -3}, 151), ByteDecoderAlt.decode(new byte[]{}, 20), e);
                throw new RequestException(402120, ByteDecoderAlt.decode(new byte[]{}, 186));
            } catch (Exception e) {
                Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 41), ByteDecoderAlt.decode(new byte[]{}, 241), e);
                throw new RequestException(402121, StringDecryptor.decrypt2(new byte[]{}, 9));
            }
            // With no parser the parsed JSON is dropped and null is returned. A JSONException from
            // parse falls through to the final throw.
            return parser != null ? parser.parse(jsonObject) : null;
        } catch (UnsupportedEncodingException e) {
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 164), ByteDecoderAlt.decode(new byte[]{}, 225), e);
        } catch (JSONException e) {
            Logger.logWarningWithError(ByteDecoderAlt.decode(new byte[]{}, 230), ByteDecoderAlt.decode(new byte[]{}, 145), e);
        }

        throw new RequestException(402121, StringDecryptor.decrypt2(new byte[]{}, 42));
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live params map rather than a copy.
        return params;
    }
}
