package com.vivo.unionsdk.http;

/**
 * What a parser made of a server answer.
 */
public class DataResponse {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
