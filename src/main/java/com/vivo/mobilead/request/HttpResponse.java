package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/* The body and headers of an answered request, as the parsers read them. */
public class HttpResponse {

    public final InputStream inputStream;
    public final InputStream stream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.stream = inputStream;
        this.headers = headers;
    }
}
