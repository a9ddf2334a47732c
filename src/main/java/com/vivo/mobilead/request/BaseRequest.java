/*
 * Common base for HTTP requests. It stores the request's type, URL and result listener, and tracks
 * cancel and finish flags that other threads may set or read. Subclasses supply the headers and
 * turn an HttpResponse into T. deliver() forwards the parsed result to the listener, if there is
 * one.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;

import java.util.Map;

/**
 * Base for requests; holds request metadata and lifecycle state.
 */
public abstract class BaseRequest<T> extends BaseNetUtil {
    public RequestConfig listener;
    /**
     * Both flags are volatile so a change made on one thread, such as a cancel from the caller, is
     * seen by the thread running the request.
     */
    private volatile boolean canceled = false;
    private volatile boolean finished = false;
    private final int type;
    private final String url;

    public BaseRequest(int type, String url, RequestConfig listener) {
        this.type = type;
        this.url = url;
        this.listener = listener;
    }

    public abstract Map<String, String> getHeaders();

    public void deliver(T response) {
        // Reading the public field once into a local means the null check and the call use the
        // same reference, even if the field is cleared in between.
        RequestConfig listener = this.listener;
        if (listener != null) {
            listener.onResult(response);
        }
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public int getType() {
        return type;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public abstract T parseResponse(HttpResponse response) throws RequestException;

    /**
     * Subclasses may override this to use a different HTTP method.
     */
    public String getMethod() {
        return ByteDecoderAlt.decrypt(new byte[]{}, 140);
    }
}
