/*
 * Holds an agreement-signing request whose appId and cpAgreementNo are fixed at construction,
 * while uid may be set later. check passes only when both fixed fields are non-empty, and null and
 * "" both fail it. toMapParams builds a fresh map on each call, and toString prints that same map.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An agreement the game asks the user to sign for later payments.
 */
public class SignPayInfo {

    private final String appId;
    private final String cpAgreementNo;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
    }

    public boolean check() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("cpAgreementNo", cpAgreementNo);
        // appId and cpAgreementNo are written even when null; only uid is left out when null,
        // while an empty uid is kept.
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }

    @Override
    public String toString() {
        return "SignPayInfo" + toMapParams();
    }
}
