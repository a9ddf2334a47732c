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
    private int method = 0;
    private DataParser parser;
    private HashMap<String, String> params;
    private boolean useJson = false;
    private String url;

    public HttpDataTask(HashMap<String, String> params2, int method2, String url2, DataLoadCallback listener2, DataParser parser2) {
        this.params = params2;
        this.url = url2;
        this.listener = listener2;
        this.parser = parser2;
        this.method = method2;
    }

    private String encodeParams(Map<String, String> params2) {
        StringBuilder listParams = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it = params2.entrySet().iterator();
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
                conn.setConnectTimeout(5000);
                conn.setDoInput(true);
                conn.setInstanceFollowRedirects(true);
                if (this.useJson) {
                    conn.setRequestProperty(StringDecryptor.decrypt2(new byte[]{}, 131), ByteDecoderAlt.decode(new byte[]{}, 199));
                }
                if (this.params != null) {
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
                    PrintWriter out = new PrintWriter(conn.getOutputStream());
                    if (this.useJson) {
                        out.write(new JSONObject(this.params).toString());
                    } else {
                        out.write(encodeParams(this.params));
                    }
                    out.flush();
                    out.close();
                }
                if (conn.getResponseCode() != 200 || this.parser == null) {
                    DataLoadCallback dataLoadCallback = this.listener;
                    // Stream callbacks receive the raw response body whatever the status code.
                    if (dataLoadCallback instanceof StreamLoadCallback) {
                        in = conn.getInputStream();
                        if (in == null) {
                            dataLoadCallback.onDataLoadFailed(new DataLoadError(2));
                        } else {
                            ((StreamLoadCallback) this.listener).onDataLoaded(in);
                        }
                    } else if (dataLoadCallback != null) {
                        dataLoadCallback.onDataLoadFailed(new DataLoadError(2));
                    }
                } else {
                    in = conn.getInputStream();
                    BufferedReader br2 = new BufferedReader(new InputStreamReader(in, UTF8));
                    StringBuilder responsData = new StringBuilder();
                    while (true) {
                        String readLine = br2.readLine();
                        String line = readLine;
                        if (readLine == null) {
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
                        if (this.listener != null) {
                            this.listener.onDataLoadFailed(new DataLoadError(1));
                        }
                        LOG.e(ByteDecoderAlt.decode(new byte[]{}, 241), ByteDecoderAlt.decode(new byte[]{}, 218), e3);
                    }
                }
            } catch (Exception e5) {
                failed = true;
                DataLoadCallback dataLoadCallback4 = this.listener;
                if (dataLoadCallback4 != null) {
                    dataLoadCallback4.onDataLoadFailed(new DataLoadError(0));
                }
                LOG.e(StringDecryptor.decrypt2(new byte[]{}, 168), ByteDecoderAlt.decode(new byte[]{}, 150), e5);
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e7) {
                    LOG.e(StringDecryptor.decrypt2(new byte[]{}, 184), StringDecryptor.decrypt2(new byte[]{}, 26), e7);
                    DataLoadCallback dataLoadCallback6 = this.listener;
                    if (dataLoadCallback6 != null) {
                        dataLoadCallback6.onDataLoadFailed((DataLoadError) null);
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
                    DataLoadCallback dataLoadCallback5 = this.listener;
                    if (dataLoadCallback5 != null) {
                        dataLoadCallback5.onDataLoadFailed((DataLoadError) null);
                    }
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return;
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e4) {
                LOG.e(StringDecryptor.decrypt2(new byte[]{}, 128), StringDecryptor.decrypt2(new byte[]{}, 7), e4);
                DataLoadCallback dataLoadCallback3 = this.listener;
                if (dataLoadCallback3 != null) {
                    dataLoadCallback3.onDataLoadFailed((DataLoadError) null);
                }
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }
}
