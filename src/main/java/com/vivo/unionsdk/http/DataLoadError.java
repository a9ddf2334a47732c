/*
 * Carries a numeric load failure code and, for code 0 only, a preset message; any other code
 * leaves getMessage returning null.
 */
package com.vivo.unionsdk.http;

import app.crypto.ByteDecoderAlt;

public class DataLoadError {
    private String message;
    private int code = -1;

    public DataLoadError(int errorCode) {
        this.code = errorCode;
        if (errorCode == 0) {
            this.message = ByteDecoderAlt.decode(new byte[]{}, 206);
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
