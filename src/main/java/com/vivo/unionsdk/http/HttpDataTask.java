/*
 * Runs one HTTP request and reports the outcome to a DataLoadCallback. doTask signs the parameter
 * map and writes it as a form-encoded or JSON body. It then either hands the raw response stream
 * to a StreamLoadCallback, or reads the whole body and gives it as JSON to the DataParser.
 * Failures map to DataLoadError codes: 0 for an exception during the exchange, 1 for an
 * unparseable body, 2 for a non-OK status or no parser.
 */
package com.vivo.unionsdk.http;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpDataTask extends SafetyTask {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private DataLoadCallback listener;
    /**
     * A value of 1 selects one request method in doTask; 0 or any other value selects the other.
     */
    private int method = 0;
    private DataParser parser;
    private HashMap<String, String> params;
    private boolean useJson = false;
    private String url;

    public HttpDataTask(HashMap<String, String> params, int method, String url, DataLoadCallback listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.method = method;
    }

    /**
     * Joins each entry as URL-encoded key=value followed by '&', keeping the trailing '&'; a null
     * value becomes empty, so {a="1", b=null} gives "a=1&b=&" in whatever order the map iterates.
     * If the charset name is rejected, the whole result is the empty string.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder listParams = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                listParams.append(URLEncoder.encode(entry.getKey(), UTF8.name()));
                listParams.append('=');
                String value = entry.getValue();
                listParams.append(value == null ? "" : URLEncoder.encode(value, UTF8.name()));
                listParams.append('&');
            }
            return listParams.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void doTask() {
        // When the login manager is disabled, the task returns without opening a connection and
        // without calling the listener.
        if (!LoginManager.getInstance().isEnabled()) {
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        boolean failed = false;
        try {
            try {
                conn = (HttpURLConnection) new URL(this.url).openConnection();
                if (this.method == 1) {
                    conn.setRequestMethod(ByteDecoderAlt.decode(new byte[]{}, 130));
                } else {
                    conn.setRequestMethod(ByteDecoderAlt.decode(new byte[]{}, 228));
                }
                // Only the connect timeout is set, to 5000 ms; reads keep the connection's
                // default.
                conn.setConnectTimeout(5000);
                conn.setDoInput(true);
                conn.setInstanceFollowRedirects(true);
                if (this.useJson) {
                    conn.setRequestProperty(StringDecryptor.decrypt2(new byte[]{}, 131), ByteDecoderAlt.decode(new byte[]{}, 199));
                }
                if (this.params != null) {
                    // The signature is computed from the parameters as they stand and then put
                    // into the same map under the returned name. It is therefore sent in the body,
                    // and the caller's map keeps it afterwards.
                    String[] paramsPOST = UrlHelpers.getSignParamForPostRequest(this.params);
                    String paramName = null;
                    String signParam = null;
                    if (paramsPOST.length > 1) {
                        paramName = paramsPOST[0];
                        signParam = paramsPOST[1];
                    }
                    if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(signParam)) {
                        this.params.put(paramName, signParam);
                    }
                    // Output must be enabled before getOutputStream; closing the writer finishes
                    // the body before the status is read.
                    conn.setDoOutput(true);
                    PrintWriter out = new PrintWriter(conn.getOutputStream());
                    if (this.useJson) {
                        out.write(new JSONObject(this.params).toString());
                    } else {
                        out.write(encodeParams(this.params));
                    }
                    out.flush();
                    out.close();
                }
                // A task without a parser takes this branch even on a 200 response, so a plain
                // callback then gets code 2.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || this.parser == null) {
                    // Stream callbacks receive the raw response body; on an error status getInputStream throws, so they get a failure.
                    if (this.listener instanceof StreamLoadCallback) {
                        in = conn.getInputStream();
                        if (in == null) {
                            this.listener.onDataLoadFailed(new DataLoadError(2));
                        } else {
                            ((StreamLoadCallback) this.listener).onDataLoaded(in);
                        }
                    } else if (this.listener != null) {
                        this.listener.onDataLoadFailed(new DataLoadError(2));
                    }
                } else {
                    in = conn.getInputStream();
                    // Lines are decoded as UTF-8 and rejoined with a separator after each one,
                    // including the last, before the text is parsed as JSON.
                    BufferedReader br2 = new BufferedReader(new InputStreamReader(in, UTF8));
                    StringBuilder responsData = new StringBuilder();
                    while (true) {
                        String line = br2.readLine();
                        if (line == null) {
                            break;
                        }
                        responsData.append(line).append(StringDecryptor.decrypt2(new byte[]{}, 103));
                    }
                    try {
                        DataResponse response = this.parser.parseData(new JSONObject(responsData.toString()));
                        if (this.listener != null) {
                            this.listener.onDataLoadSucceeded(response);
                        }
                    } catch (Exception e3) {
                        // A body that is not a JSON object, or that the parser rejects, is
                        // reported as code 1 and logged; an exception thrown by
                        // onDataLoadSucceeded also lands here.
                        if (this.listener != null) {
                            this.listener.onDataLoadFailed(new DataLoadError(1));
                        }
                        LOG.e(ByteDecoderAlt.decode(new byte[]{}, 241), ByteDecoderAlt.decode(new byte[]{}, 218), e3);
                    }
                }
            } catch (Exception e5) {
                // Any other exception in the exchange, such as a refused connection, a timeout or
                // an error status read through the stream path, sets failed and reports code 0.
                failed = true;
                if (this.listener != null) {
                    this.listener.onDataLoadFailed(new DataLoadError(0));
                }
                LOG.e(StringDecryptor.decrypt2(new byte[]{}, 168), ByteDecoderAlt.decode(new byte[]{}, 150), e5);
            }
        } catch (Throwable th) {
            // Only a throwable that escapes the inner catch reaches this block, for example one
            // raised inside its failure handling; the stream and connection are released before it
            // is rethrown.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e7) {
                    LOG.e(StringDecryptor.decrypt2(new byte[]{}, 184), StringDecryptor.decrypt2(new byte[]{}, 26), e7);
                    if (this.listener != null) {
                        // A failed close reports a failure with a null error, so listeners must
                        // accept null here, even after an earlier success callback.
                        this.listener.onDataLoadFailed(null);
                    }
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw th;
        }
        if (failed) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e6) {
                    LOG.e(ByteDecoderAlt.decode(new byte[]{}, 237), ByteDecoderAlt.decode(new byte[]{}, 115), e6);
                    if (this.listener != null) {
                        this.listener.onDataLoadFailed(null);
                    }
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return;
        }
        // The stream handed to a StreamLoadCallback is closed here, so the callback must finish
        // reading before onDataLoaded returns.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e4) {
                LOG.e(StringDecryptor.decrypt2(new byte[]{}, 128), StringDecryptor.decrypt2(new byte[]{}, 7), e4);
                if (this.listener != null) {
                    this.listener.onDataLoadFailed(null);
                }
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }
}
