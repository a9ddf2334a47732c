/*
 * Carries an error code and message: getCode and getErrorCode both return the code, and
 * getErrorMessage and getResponse both return the message, which is also the exception's own
 * message.
 */
package com.vivo.mobilead.request;

/* A failed ad request: the library's error code and its message. */
public class RequestException extends Exception {

    private final int code;
    private final String errorMessage;

    public RequestException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponse() {
        return errorMessage;
    }
}
