package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

/* Outcome of a preload (PreloadTask). */
public interface PreloadCallback {

    void onSuccess();

    void onError(AdError error);
}
