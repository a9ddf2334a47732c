/*
 * Describes one order to pay, made only through the nested Builder because the constructor is
 * private. The builder fills the order fields, and uid, token, extUid, pushBySdk and withHoldPay
 * can also be set later on the built object. toMapParams flattens the order into a string map.
 * hasSecondNum and getCallbackKey derive a flag and a key from the order numbers, and unitConvert
 * rewrites the amount in place.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * An order the game asks to pay.
 */
public class VivoPayInfo {

    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String cpAgreementNo;
    private String accessOpenid;
    private String transNo;
    private String uid;
    private String token;
    private boolean pushBySdk;
    private boolean withHoldPay;
    /**
     * Holds free-form parameters from appendExtParams. toMapParams copies them first, so a
     * non-null named field with the same key replaces the extra entry.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    private VivoPayInfo() {
    }

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    /**
     * Returns the live map, so changes made through it show up in later toMapParams calls.
     */
    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** Whether the order carries a second number, an agreement to sign along with the order. */
    public boolean hasSecondNum() {
        // Null and "" both count as missing, so this is true only when both numbers have text.
        return !TextUtils.isEmpty(cpOrderNo) && !TextUtils.isEmpty(cpAgreementNo);
    }

    /** The key under which the result of this order comes back. */
    public String getCallbackKey() {
        // A non-empty transNo wins, and otherwise cpOrderNo is used, which may itself be null. For
        // example, transNo "" and cpOrderNo "A1" give "A1".
        return TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    /** Older game-service versions take the amount in yuan rather than fen. */
    public void unitConvert() {
        // Moves the decimal point two places left, so "1234" becomes "12.34" and "5" becomes
        // "0.05". Each call divides again, so two calls turn "1234" into "0.1234". A non-numeric
        // amount throws NumberFormatException.
        if (!TextUtils.isEmpty(orderAmount)) {
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
        }
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>(extraMap);
        put(params, "appId", appId);
        // The cpOrderNo field goes out under the key "cpOrderNumber", not under its own name.
        put(params, "cpOrderNumber", cpOrderNo);
        put(params, "productName", productName);
        put(params, "productDesc", productDesc);
        put(params, "orderAmount", orderAmount);
        put(params, "vivoSignature", vivoSignature);
        put(params, "extUid", extUid);
        put(params, "notifyUrl", notifyUrl);
        put(params, "expireTime", expireTime);
        put(params, "extInfo", extInfo);
        put(params, "cpAgreementNo", cpAgreementNo);
        put(params, "accessOpenid", accessOpenid);
        put(params, "transNo", transNo);
        put(params, "uid", uid);
        put(params, "token", token);
        // pushBySdk is always written, as "true" or "false", while withHoldPay never enters the
        // map.
        params.put("pushBySdk", String.valueOf(pushBySdk));
        return params;
    }

    /**
     * Skips only null, so an empty string is still put and replaces any extra entry under that
     * key.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + toMapParams();
    }

    /**
     * Each builder owns a single VivoPayInfo, and build returns that same object every time, so
     * setters called after build still change the built order.
     */
    public static class Builder {

        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setCpAgreementNo(String cpAgreementNo) {
            info.cpAgreementNo = cpAgreementNo;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            // A repeated key replaces the earlier value.
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
