package com.vivo.mobilead.request;

/* Receives what a request's parser made of the answer. */
public interface RequestConfig<T> {

    void onResult(T result);
}
