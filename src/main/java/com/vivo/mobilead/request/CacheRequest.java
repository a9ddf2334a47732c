/*
 * Request that writes the HTTP response body to DiskCache under the request URL and returns only
 * the body size. parseResponse holds a class-wide lock, so concurrent CacheRequests parse and save
 * one at a time.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.io.DiskCache;

import java.io.IOException;
import java.util.Map;

public class CacheRequest extends BaseRequest<CacheRequest.ResponseSize> {

    private String url2;
    /**
     * The lock is static, so every instance shares it.
     */
    private static byte[] LOCK = new byte[0]; // Synchronizing lock

    public CacheRequest(String url, RequestConfig requestConfig) {
        super(1, url, requestConfig);
        url2 = url;
    }

    @Override
    public ResponseSize parseResponse(HttpResponse response) {
        synchronized (LOCK) {
            ResponseSize size = new ResponseSize();
            try {
                // Length of the data available on the response stream
                if (response != null && response.stream != null) {
                    // available() counts only the bytes readable without blocking, so it can be
                    // less than the full body.
                    size.length = response.stream.available();
                }
            } catch (IOException e) {

            }
            try {
                // The response header gives the body length; the buffered count above stands only without it
                if (response != null &&
                        response.headers != null &&
                        response.headers
                                    .containsKey(StringDecryptor
                                    .decrypt2(new byte[]{}, 229))) {
                    String headerValue = response.headers
                            .get(ByteDecoderAlt.decode(new byte[]{}, 96));
                    if (!TextUtils.isEmpty(headerValue)) {
                        // For example, a header value of 2048 sets length to 2048. A non-numeric
                        // value throws NumberFormatException, which is caught below and leaves the
                        // available() figure.
                        size.length = Long.parseLong(headerValue);
                    }
                }
            } catch (Exception e) {

            }
            // Saving happens after the size is read, so available() sees the stream before
            // DiskCache consumes it.
            if (response != null && response.stream != null) {
                // Store the response body in the disk cache
                DiskCache.getInstance().saveToFileCache(url2, response.stream);
            }
            return size;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // No extra headers are supplied, and the value returned is null rather than an empty map.
        return null;
    }

    public static class ResponseSize {
        public long length; // Response size
    }
}
