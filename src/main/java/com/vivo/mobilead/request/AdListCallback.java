package com.vivo.mobilead.request;

import com.vivo.ad.model.AdItem;

import java.util.List;

/* Outcome of an ad request (AdRequestTask). */
public interface AdListCallback {

    void onSuccess(List<AdItem> list);

    void onError(int code, String message);
}
