package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

/* A PreloadCallback whose failure method is named onFailure. */
public interface PreloadListener extends PreloadCallback {

    void onFailure(AdError error);

    @Override
    default void onError(AdError error) {
        onFailure(error);
    }
}
