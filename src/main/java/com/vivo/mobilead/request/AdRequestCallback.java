package com.vivo.mobilead.request;

/* An AdListCallback whose failure method is named onFailure. */
public interface AdRequestCallback extends AdListCallback {

    void onFailure(int code, String message);

    @Override
    default void onError(int code, String message) {
        onFailure(code, message);
    }
}
