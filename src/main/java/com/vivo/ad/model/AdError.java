/*
 * Mutable holder for one failed ad load. The constructors fill the code, message, optional request
 * id, token and material order. The ad id stays null until setADID is called. getMaterialsIDs
 * renders the order as text.
 */
package com.vivo.ad.model;

import java.util.Arrays;

/* A failed ad load: code, message, and which request, ad and materials it concerns. */
public class AdError {

    private int errorCode;
    private String errorMsg;
    private String requestId;
    private String token;
    private String adId;
    /**
     * Stored as the caller's array, not a copy, so later changes to it show in getMaterialsIDs; it
     * may be null.
     */
    private int[] showPriority;

    public AdError(int errorCode, String errorMsg, String token, int[] showPriority) {
        // The shorter form leaves requestId null.
        this(errorCode, errorMsg, null, token, showPriority);
    }

    public AdError(int errorCode, String errorMsg, String requestId, String token, int[] showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.token = token;
        this.showPriority = showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getADID() {
        return adId;
    }

    public void setADID(String adId) {
        this.adId = adId;
    }

    public void setShowPriority(int[] showPriority) {
        this.showPriority = showPriority;
    }

    // The ids of the materials, in the order they were to be shown.
    public String getMaterialsIDs() {
        // A null array gives an empty string. For example, {3, 1} gives "[3, 1]" through
        // Arrays.toString.
        return showPriority == null ? "" : Arrays.toString(showPriority);
    }
}
