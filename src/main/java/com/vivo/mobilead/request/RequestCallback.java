package com.vivo.mobilead.request;

import com.vivo.mobilead.model.AdItem;

/* Outcome of the ad-source configuration request (AdFetchTask). */
public interface RequestCallback {

    void onSuccess(AdItem adItem);

    void onError(int code, String message);
}
