/*
 * Holds an app id fixed at construction and a transaction number set later. toMapParams writes
 * both keys into a fresh map on each call, even when a value is null.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * A top-up of the user's balance for the game.
 */
public class VivoRechargeInfo {

    private final String appId;
    private String transNo;

    public VivoRechargeInfo(String appId) {
        this.appId = appId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("transNo", transNo);
        return params;
    }
}
