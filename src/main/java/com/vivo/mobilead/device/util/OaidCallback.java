package com.vivo.mobilead.device.util;

/* Outcome of asking the device's OAID services (OaidRegistry). */
public interface OaidCallback {

    void onSuccess(String oaid);

    void onFailure(Exception e);
}
