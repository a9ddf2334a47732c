package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.task.SlotTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/* Sends an upload of the anti-fraud part (its bytes in a POST) and hands the answer, or the failure,
   to its callback on the callback's thread slot. Failure codes: 1 the request could not be sent or
   read, 2 the server answered with an error status, 3 the answer was empty. */
public class ResponseBase {

    private static final int MAX_ATTEMPTS = 3;

    private RequestBuilder request;

    public ResponseBase withRequest(RequestBuilder request) {
        this.request = request;
        return this;
    }

    // serverDisabled: the id the server gives is not to be taken from this answer.
    public void post(byte[] payload, boolean serverDisabled, Map<String, String> headers, ResponseCallback<?> callback) {
        callback.data = new Call(this, payload, serverDisabled, headers);
        send(callback);
    }

    private void send(ResponseCallback<?> callback) {
        Call call = callback.data;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (call.headers != null) {
                for (Map.Entry<String, String> header : call.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(call.payload);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.deliver(null, 2);
                return;
            }
            String answer = readAll(connection.getInputStream());
            callback.deliver(answer.isEmpty() ? null : answer, 3);
        } catch (IOException e) {
            callback.deliver(null, 1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /* One upload and its attempts so far; key names where it went. */
    public static final class Call {
        private final ResponseBase owner;
        private final Map<String, String> headers;
        public byte[] payload;
        public final String key;
        public final boolean serverDisabled;
        public final int maxAttempts = MAX_ATTEMPTS;
        public int attempts;

        private Call(ResponseBase owner, byte[] payload, boolean serverDisabled, Map<String, String> headers) {
            this.owner = owner;
            this.payload = payload;
            this.key = owner.request.getUrl();
            this.serverDisabled = serverDisabled;
            this.headers = headers;
        }
    }

    /* Takes the answer of an upload on its slot; a failure is sent again while attempts remain. */
    public abstract static class ResponseCallback<T> extends SlotTask {
        public Call data;
        private volatile String answer;
        private volatile int failure;

        public ResponseCallback(boolean posted, int slot) {
            super(posted, slot);
        }

        private void deliver(String answer, int failure) {
            this.answer = answer;
            this.failure = failure;
            start();
        }

        @Override
        public final void run() {
            if (answer != null) {
                onResponse(answer);
            } else {
                onFailure("", failure);
            }
        }

        public abstract void onResponse(String response);

        // Returns true when the upload is given up.
        public boolean onFailure(String appId, int errorCode) {
            data.attempts++;
            if (data.attempts < data.maxAttempts) {
                data.owner.send(this);
                return false;
            }
            return true;
        }
    }
}
