package com.vivo.mobilead.unified.base.callback;

/**
 * Told when the disk cache has fetched a url: the result is what the fetch type asks for
 * (data or picture), or null when nothing could be fetched.
 */
public interface FetchCallback {
    void onResult(String url, Object result);
}
