package com.vivo.ad.callback;

/* Outcome of opening an ad's target. */
public interface JumpCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
