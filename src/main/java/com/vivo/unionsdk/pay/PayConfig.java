/*
 * Immutable holder of an open id, a cookie and a token, each fixed by the constructor and returned
 * unchecked by its getter, so any of them may be null.
 */
package com.vivo.unionsdk.pay;

/**
 * The account fields a web payment carries.
 */
public class PayConfig {

    private final String openId;
    private final String cookie;
    private final String token;

    public PayConfig(String openId, String cookie, String token) {
        this.openId = openId;
        this.cookie = cookie;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getCookie() {
        return cookie;
    }

    public String getToken() {
        return token;
    }
}
